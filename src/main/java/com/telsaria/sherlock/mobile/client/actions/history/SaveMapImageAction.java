/*
 * Writes a map snapshot bitmap to the given file as PNG, replacing the file's contents. Failures
 * while opening, writing or closing are printed and swallowed, and the result is always null, so
 * the caller cannot tell from it whether the write worked.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import android.graphics.Bitmap;

import com.telsaria.china.actions.Action;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveMapImageAction extends Action<Void> {

    protected File mapImageFile;
    protected Bitmap mapSnapshot;

    public SaveMapImageAction(File mapImageFile, Bitmap mapSnapshot) {
        this.mapImageFile = mapImageFile;
        this.mapSnapshot = mapSnapshot;
    }

    @Override
    protected Void execute() {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(mapImageFile);
            // PNG is lossless, so the quality value of 100 does not change the output.
            mapSnapshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
