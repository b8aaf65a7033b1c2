/*
 * Downloads a delivery signature image by id into the app cache directory and returns the cached
 * file. The constructor fixes the file path from the id, and execute streams the REST response
 * body into that file. Later calls that find the file already present skip the download. After an
 * I/O failure the partial file is removed and null is returned, so the next call tries the
 * download again.
 */
package com.telsaria.sherlock.mobile.client.actions.delivery;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.DeliverySignatureRestService;

import org.brooth.jeta.log.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit.client.Response;

public class LoadDeliverySignatureAction extends SecurityRestAction<File> {

    @Log
    protected Logger logger;

    private String imageId;
    private File imageFile;

    public LoadDeliverySignatureAction(String imageId) {
        this.imageId = imageId;
        // The file name is the imageId itself, so every action built with the same id points at
        // the same cache file.
        imageFile = new File(MetaHelper.app().getCacheDir(), imageId);

    }

    @Override
    protected File execute(RestManager rest) throws RestError {

        // Existence alone counts as a cache hit; the file's size and contents are not checked.
        if (!imageFile.exists()) {
            Response response = rest.getService(DeliverySignatureRestService.class).loadSignature(imageId);

            try {
                BufferedInputStream input = new BufferedInputStream(response.getBody().in());
                FileOutputStream output = new FileOutputStream(imageFile);

                byte data[] = new byte[1024];

                int count;
                // read returns -1 at end of stream, which ends the copy; each pass writes only the
                // count bytes actually read into the 1024-byte buffer.
                while ((count = input.read(data)) > 0) {
                    output.write(data, 0, count);
                }

                input.close();
                output.close();
                logger.d("download compete successfully");
            } catch (IOException e) {
                // Removing the partial file stops a truncated download from passing the existence
                // check as a cached image on the next call.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                logger.w("download failed, " + e.getMessage());
                // I/O failures are logged and turned into a null result rather than a RestError.
                return null;
            }
        }
        return imageFile;
    }
}
