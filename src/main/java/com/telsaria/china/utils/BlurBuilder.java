/*
 * Produces a blurred copy of a bitmap by first shrinking it and then running RenderScript's
 * intrinsic blur over the small image.
 */
package com.telsaria.china.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BlurBuilder {

    /**
     * Scales the image by scale, then blurs it with a gaussian blur of the given radius (RenderScript
     * accepts 0 < radius <= 25). A smaller scale gives a stronger, cheaper blur.
     */
    public static Bitmap blur(Context context, Bitmap image, float scale, float radius) {
        // Example: 1080x1920 at scale 0.4 gives 432x768; a scale near zero can round a side to 0,
        // and createScaledBitmap then throws.
        int width = Math.round(image.getWidth() * scale);
        int height = Math.round(image.getHeight() * scale);
        Bitmap input = Bitmap.createScaledBitmap(image, width, height, false);
        // Output starts as a copy of the scaled input; the blur overwrites all of its pixels.
        Bitmap output = Bitmap.createBitmap(input);

        RenderScript rs = RenderScript.create(context);
        // U8_4 means four 8-bit channels per pixel, matching an ARGB_8888 bitmap.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation in = Allocation.createFromBitmap(rs, input);
        Allocation out = Allocation.createFromBitmap(rs, output);
        script.setRadius(radius);
        script.setInput(in);
        script.forEach(out);
        // Copies the blurred pixels from the allocation back into the output bitmap.
        out.copyTo(output);
        // A new RenderScript context is created and destroyed on every call.
        rs.destroy();
        return output;
    }
}
