/*
 * Loads bundled font files as Typefaces and supplies a span that applies bold and italic styling
 * with those fonts. getTypeface(int) maps each style constant to a file name under fonts/, and
 * unknown values fall back to the regular font. CustomStyleSpan runs the same merge for both
 * drawing and measuring, so text is measured with the same font it is drawn with.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.StyleSpan;

import com.telsaria.china.meta.MetaHelper;

public class TypefaceUtils {

    /**
     * In these values bit 0 means italic and bit 1 means bold, which lets apply() build a selector
     * by OR-ing BOLD with REGULAR_ITALIC.
     */
    public static final int REGULAR = 0;
    public static final int REGULAR_ITALIC = 1;
    public static final int BOLD = 2;
    public static final int BOLD_ITALIC = 3;
    public static final int LIGHT = 4;
    public static final int LIGHT_ITALIC = 5;
    public static final int BLACK = 6;
    public static final int BLACK_ITALIC = 7;

    public static Typeface getTypeface(Context context, int typeface) {
        switch (typeface) {
            case REGULAR:
                return getTypeface(context, "font_regular.ttf");
            case REGULAR_ITALIC:
                return getTypeface(context, "font_italic.ttf");
            case LIGHT:
                return getTypeface(context, "font_light.ttf");
            case LIGHT_ITALIC:
                return getTypeface(context, "font_light_italic.ttf");
            case BOLD:
                return getTypeface(context, "font_bold.ttf");
            case BOLD_ITALIC:
                return getTypeface(context, "font_bold_italic.ttf");
            case BLACK:
                return getTypeface(context, "font_black.ttf");
            case BLACK_ITALIC:
                return getTypeface(context, "font_black_italic.ttf");
            default:
                return getTypeface(context, "font_regular.ttf");

        }
    }

    /**
     * A new Typeface is created from the asset on every call; nothing is cached here.
     */
    public static Typeface getTypeface(Context context, String asset) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + asset);
    }

    public static class CustomStyleSpan extends StyleSpan {

        public CustomStyleSpan(int style) {
            super(style);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            apply(ds, getStyle());
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            apply(paint, getStyle());
        }

        private static void apply(Paint paint, int style) {
            int oldStyle;

            Typeface old = paint.getTypeface();
            // A paint without a typeface counts as normal style (0), so only the span's own style
            // bits apply.
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            // Merge the span style with the style already on the paint
            int combined = style | oldStyle;

            // For example, a span style of Typeface.BOLD (1) on an italic paint (2) gives combined
            // 3, and bundled becomes BOLD | REGULAR_ITALIC = 3, which loads font_bold_italic.ttf.
            int bundled = ((combined & Typeface.BOLD) != 0 ? TypefaceUtils.BOLD : TypefaceUtils.REGULAR)
                    | ((combined & Typeface.ITALIC) != 0 ? TypefaceUtils.REGULAR_ITALIC : TypefaceUtils.REGULAR);
            // With no typeface on the paint, the system default in the merged style is used
            // instead of a bundled font, so light and black variants are never picked here.
            Typeface tf = old == null ? Typeface.defaultFromStyle(combined) : getTypeface(MetaHelper.app(), bundled);

            paint.setTypeface(tf);
        }
    }

}
