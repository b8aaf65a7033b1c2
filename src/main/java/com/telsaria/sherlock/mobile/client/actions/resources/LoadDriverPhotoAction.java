/*
 * Keeps a driver photo in the app's cache directory, in a file named by the photo id. It downloads
 * the photo through LoadResourceFromServerAction only when that file is absent.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import android.content.Context;

import com.telsaria.china.actions.Action;

import java.io.File;
import java.util.UUID;

public class LoadDriverPhotoAction extends Action<Void> {
    protected Context context;

    private UUID driverPhotoId;


    public LoadDriverPhotoAction(UUID driverPhotoId) {
        this.driverPhotoId = driverPhotoId;
    }

    @Override
    protected Void execute() {
        // The photo id is both the file name and the id sent to the server. A null id throws here.
        File photoFile = new File(context.getCacheDir(), driverPhotoId.toString());

        // An existing file is never downloaded again; a failed download leaves no file.
        if (!photoFile.exists()) {
            executeAction(new LoadResourceFromServerAction(photoFile, driverPhotoId.toString()));
        }

        return null;
    }
}
