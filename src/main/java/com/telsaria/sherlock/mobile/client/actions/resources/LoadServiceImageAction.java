/*
 * Downloads one resource image into the app's files directory as "<entityId>_<resourceName>".
 * After a successful download, it records the absolute path in the descriptor and saves it. A
 * different stored android-3.0 descriptor for the same entity is first deleted. A name that
 * resolves outside the files directory is skipped without any download.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import android.app.Application;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;

import java.io.File;
import java.io.IOException;

public class LoadServiceImageAction extends Action<Void> {
    protected Application context;
    protected DbManager dbManager;

    private FileDescriptor fileDescriptor;

    public LoadServiceImageAction(FileDescriptor fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
    }

    @Override
    public Void execute() {
        File filesDir = context.getFilesDir();
        File file = new File(filesDir, fileDescriptor.entityId.toString() + "_" + fileDescriptor.resourceName);
        // For example, a resourceName of "../x" canonicalises outside filesDir, so the action
        // returns without fetching anything.
        if (!isInsideDir(filesDir, file)) {
            return null;
        }

        // The image id is the text between the first and second "=" in the link. For "res?id=abc"
        // that gives "abc". A link with no "=" throws ArrayIndexOutOfBoundsException.
        String imageId = fileDescriptor.link.split("=")[1];
        // The exists check matters because LoadResourceFromServerAction deletes the file on an
        // IOException but still completes normally.
        if (executeAction(new LoadResourceFromServerAction(file, imageId)).isSuccessful() && file.exists()) {
            fileDescriptor.fileName = file.getAbsolutePath();

            FileDescriptor oldFileDescriptor = executeAction(new GetFileDescriptorByEntityIdAction(fileDescriptor.entityId));
            // The old row is removed only when it is not equal, by FileDescriptor.equals, to the
            // new one. An equal row is instead updated by the call below.
            if (oldFileDescriptor != null && !fileDescriptor.equals(oldFileDescriptor)) {
                dbManager.cascadeDelete(oldFileDescriptor);
            }
            dbManager.cascadeCreateOrUpdate(fileDescriptor);
        }

        return null;
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the prefix test. Appending
     * the separator stops a sibling such as "/files2" from matching "/files". If either path
     * cannot be resolved, the file counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
