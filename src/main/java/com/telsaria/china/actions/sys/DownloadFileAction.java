/*
 * Downloads a URL into a private file in the app's files directory and returns that File, or null
 * on any I/O failure. An optional CheckFileConsistency validates the finished file. A failed check
 * is handled like a download error: the file is deleted and networkProblems is set.
 * networkProblems is public and reset at the start of each execute, so it reflects only the latest
 * run. The logger must be applied before execute is called.
 */
package com.telsaria.china.actions.sys;

import android.content.Context;

import com.telsaria.china.R;
import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.jar.JarFile;

public class DownloadFileAction extends Action<File> {
    protected Logger logger;

    private Context context;
    /**
     * Read timeout in milliseconds, as passed to URLConnection.setReadTimeout. Connecting uses the
     * connection's default timeout.
     */
    private int timeout;
    private String uri = null;
    private String fileName = null;
    private CheckFileConsistency consistency;
    public boolean networkProblems;

    public DownloadFileAction(Context context, String uri, String fileName, int timeout) {
        this.context = context;
        this.uri = uri;
        this.fileName = fileName;
        this.timeout = timeout;
    }

    public DownloadFileAction(Context context,
            String uri,
            String fileName,
            int timeout,
            CheckFileConsistency consistency) {
        this(context, uri, fileName, timeout);
        this.consistency = consistency;
    }

    @Override
    public File execute() {
        logger.d("Download from URI: " + uri);

        networkProblems = false;

        context.getResources().getBoolean(R.bool.wsManager_monitorThreadsTraffic);

        FileOutputStream fos = null;
        try {
            URL url = new URL(uri);
            URLConnection connection = url.openConnection();
            connection.setReadTimeout(timeout);
            // download the file
            InputStream input = new BufferedInputStream(connection.getInputStream());
            // MODE_PRIVATE replaces any existing file of that name. fos keeps the stream so the
            // catch block can close it.
            OutputStream output = fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);

            byte data[] = new byte[1024];
            int count;
            // read returns -1 at end of stream, which ends the loop. Each pass copies at most 1024
            // bytes, so a 2500-byte body takes at least three writes.
            while ((count = input.read(data)) > 0) {
                output.write(data, 0, count);
            }

            input.close();
            output.close();

            logger.i("download compete successfully");

            File outputFile = context.getFileStreamPath(fileName);

            // A null consistency skips the check. Throwing here reuses the catch block below,
            // which deletes the file and sets networkProblems even though the transfer finished.
            if (consistency != null && !consistency.isConsistent(outputFile)) {
                if (outputFile.delete())
                    logger.d("corrupted file. deleted");
                throw new IOException("file is not consistent");
            }

            return outputFile;

        } catch (IOException e) {
            logger.w("download failed, " + e.getMessage());
            networkProblems = true;
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    logger.w("failed to close FileOutputStream", e1);
                }
            }
            try {
                // getFileStreamPath returns the path whether or not the file exists, hence the
                // exists check before deleting.
                File outputFile = context.getFileStreamPath(fileName);
                if (outputFile != null && outputFile.exists()) {
                    if (outputFile.delete())
                        logger.i("partially downloaded file deleted");
                }
            } catch (Exception ex) {
                logger.w("failed to delete partially downloaded file, error = %s", e.toString());
            }
        }
        return null;
    }

    /**
     * Decides whether a downloaded file is usable. Returning false makes execute delete the file
     * and return null.
     */
    public interface CheckFileConsistency {
        public boolean isConsistent(File file);
    }

    public static class JarFileConsistency implements CheckFileConsistency {
        @Override
        public boolean isConsistent(File file) {
            try {
                new JarFile(file);
            } catch (Exception ex) {
                return false;
            }
            return true;
        }
    }
}
