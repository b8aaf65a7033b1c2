/*
 * Fetches one resource by id through ResourcesRestService and copies the response body into the
 * target file, in chunks of up to 1024 bytes. A RestError from the call propagates to the caller.
 * An IOException while copying is logged, the partial file is deleted, and the action still
 * returns normally.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.ResourcesRestService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit.client.Response;

public class LoadResourceFromServerAction extends SecurityRestAction<Void> {

    protected Logger logger;

    private File imageFile;
    private String imageId;

    public LoadResourceFromServerAction(File imageFile, String imageId) {
        this.imageFile = imageFile;
        this.imageId = imageId;
    }

    @Override
    protected Void execute(RestManager service) throws RestError {
        ResourcesRestService resourcesService = service.getService(ResourcesRestService.class);
        Response response = resourcesService.loadResources(imageId);

        try {
            BufferedInputStream in = new BufferedInputStream(response.getBody().in());
            FileOutputStream out = new FileOutputStream(imageFile);

            byte data[] = new byte[1024];
            int count;
            // read returns -1 at end of stream, which ends the loop.
            while ((count = in.read(data)) > 0) {
                out.write(data, 0, count);
            }
            in.close();
            out.close();
            logger.d("download compete successfully");
        } catch (IOException e) {
            logger.w("download failed, " + e.getMessage());
            // Removing the partial file lets callers use file.exists() as the test for a complete
            // download.
            imageFile.delete();
        }

        return null;
    }
}
