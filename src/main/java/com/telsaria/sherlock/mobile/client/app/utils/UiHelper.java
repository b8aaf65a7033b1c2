/*
 * Static view helpers shared across screens. Colours come from resources through the application
 * context and are chosen by CORPORATE versus any other customer type; several named colour getters
 * return the primary colour, so changing it changes all of them. The other helpers handle the soft
 * keyboard, the error shake, bold search matches, the cursor drawable, system bar flags and
 * colours, picker dividers, bitmaps for circles and map markers, a two-line toolbar title, a pin
 * visibility test and a tagged progress cover on the login screen.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.resources.CountryFlagResourceHelper;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Screen helpers shared by the activities, fragments and views: the colours of each customer
 * type, keyboard, error shake, text highlight, system bars, pickers, bitmaps and the login
 * progress overlay.
 */
public class UiHelper {

    /**
     * Tag used to find the cover again, so show adds it only once and hide can remove it.
     */
    private static final String LOGIN_PROGRESS_LAYOUT_TAG = "LOGIN_PROGRESS_LAYOUT";

    private static int color(int colorRes) {
        // Uses the application from MetaHelper, so no activity is needed; any type other than
        // CORPORATE gets the individual colours below.
        return ContextCompat.getColor(MetaHelper.app(), colorRes);
    }

    public static int getCustomerTypePrimaryColor(CustomerType customerType) {
        return color(customerType == CustomerType.CORPORATE ? R.color.corporate_primary_color : R.color.individual_primary_color);
    }

    public static int getToolbarCustomerTypePrimaryColor(CustomerType customerType) {
        return getCustomerTypePrimaryColor(customerType);
    }

    public static int getCustomerTypeTextColor(CustomerType customerType) {
        return color(customerType == CustomerType.CORPORATE ? R.color.corporate_primary_text_color : R.color.individual_primary_text_color);
    }

    /**
     * The quiet tone of the customer type, for icons and lines on its primary colour.
     */
    public static int getCustomerTypePlainColor(CustomerType customerType) {
        return color(customerType == CustomerType.CORPORATE ? R.color.corporate_primary_hint_color : R.color.individual_primary_hint_color);
    }

    public static int getAddressAdapterCustomerIconColor(CustomerType customerType) {
        return getCustomerTypePrimaryColor(customerType);
    }

    public static int getProfilePaymentTypeIconColor(CustomerType customerType) {
        return getCustomerTypePrimaryColor(customerType);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token picks the window whose keyboard closes; flag 0 adds no
        // conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view) {
        // The view must have focus for showSoftInput to open the keyboard for it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Shakes the field's layout and puts the cursor in the field that is wrong, if one is given.
     */
    public static void startErrorEditTextAnimation(View layout, EditText editText) {
        // Shake amplitude of 8 dp, converted to pixels by AppUtils.dpToPx.
        float shift = AppUtils.dpToPx(8);
        // The keyframes go right, left, right, left and end at 0 within 400 ms, so the layout
        // comes back to where it was.
        ObjectAnimator.ofFloat(layout, View.TRANSLATION_X, 0, shift, -shift, shift, -shift, 0).setDuration(400).start();
        if (editText != null) {
            editText.requestFocus();
        }
    }

    /**
     * Makes every occurrence of the query in the text bold, ignoring case.
     */
    public static CharSequence highlightText(CharSequence text, String query) {
        if (text == null || StringUtils.isEmpty(query)) {
            return text;
        }
        // Spannable input is changed in place and returned; other text is wrapped in a new
        // SpannableString.
        Spannable result = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        String lowerText = text.toString().toLowerCase(Locale.getDefault());
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        // Positions come from the lowercased copy and are applied to the original text.
        int start = lowerText.indexOf(lowerQuery);
        while (start >= 0) {
            result.setSpan(new StyleSpan(Typeface.BOLD), start, start + lowerQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search continues after each match, so matches never overlap: "Paris Park" with
            // "par" bolds 0–3 and 6–9, and "aaa" with "aa" bolds only 0–2.
            start = lowerText.indexOf(lowerQuery, start + lowerQuery.length());
        }
        return result;
    }

    public static void changeTextViewCursorColor(TextView textView) {
        changeTextViewCursorColor(textView, R.drawable.shape__cursor_default);
    }

    public static void changeTextViewCursorColor(TextView textView, CustomerType customerType) {
        changeTextViewCursorColor(textView, customerType == CustomerType.CORPORATE
                ? R.drawable.shape__cursor_corporate : R.drawable.shape__cursor_individual);
    }

    public static void changeTextViewCursorColor(TextView textView, int cursorDrawableRes) {
        // From Android Q there is a public setter for the cursor drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textView.setTextCursorDrawable(cursorDrawableRes);
        } else {
            try {
                // Earlier versions keep the resource id in a private TextView field, set here by
                // reflection; any failure leaves the default cursor.
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.setInt(textView, cursorDrawableRes);
            } catch (Exception e) {
                // the platform keeps its own cursor
            }
        }
    }

    /**
     * On a dark background the status and navigation bar icons are light, on a light one dark.
     */
    public static void setSystemBarTheme(Activity activity, boolean darkBackground) {
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags, so the other system UI bits stay as they are.
        int flags = decorView.getSystemUiVisibility();
        int lightBars = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Light navigation bar icons exist only from Android O, so older versions change the
            // status bar alone.
            lightBars |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        // A light-bar flag asks for dark icons: a dark background clears the flags (light icons)
        // and a light one sets them.
        decorView.setSystemUiVisibility(darkBackground ? flags & ~lightBars : flags | lightBars);
    }

    public static boolean isDarknessColor(int color) {
        // Luminance runs from 0 to 1: black gives 0 and counts as dark, white gives 1 and does
        // not.
        return ColorUtils.calculateLuminance(color) < 0.5;
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // The window has to draw the system bar backgrounds for setStatusBarColor to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setStatusBarColor(Activity activity, CustomerType customerType) {
        // Corporate gets its shadow colour; every other type gets the individual one.
        setStatusBarColor(activity, customerType == CustomerType.CORPORATE
                ? R.color.corporate_primary_shadow_color : R.color.individual_primary_shadow_color);
    }

    /**
     * The content is drawn under a see-through status bar.
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the content reach under the status bar, and LAYOUT_STABLE keeps
        // the reported insets steady while the bars change.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Sets the selection divider height of a number picker, or of the number pickers inside a
     * date or time picker.
     */
    public static void setPickerDividerHeight(ViewGroup picker, int height) {
        // A NumberPicker ends the search; below Android Q its divider is left as it is.
        if (picker instanceof NumberPicker) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ((NumberPicker) picker).setSelectionDividerHeight(height);
            }
            return;
        }
        // Other groups are walked through all their children, so nested pickers inside a date or
        // time picker are reached at any depth.
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof ViewGroup) {
                setPickerDividerHeight((ViewGroup) picker.getChildAt(i), height);
            }
        }
    }

    public static Bitmap getCircleBitmap(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(MetaHelper.app(), drawableRes);
        // The shorter side sets the size, at least 1 for drawables with no intrinsic size (-1): a
        // 48x40 drawable gives a 40x40 bitmap, with the drawable squeezed into that square.
        int size = Math.max(1, Math.min(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        Bitmap square = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(square));

        Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP with a shader of the same size maps the square pixel for pixel; the circle of
        // radius size/2 centred in it keeps only the round middle.
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return circle;
    }

    public static BitmapDescriptor createBitmapDescriptorFromVector(Context context, int drawableRes) {
        return createBitmapDescriptorFromVector(context, drawableRes, 1f);
    }

    public static BitmapDescriptor createBitmapDescriptorFromVector(Context context, int drawableRes, float scale) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // Scaled intrinsic size, rounded and at least 1: a 24x24 drawable at scale 1.5 becomes
        // 36x36.
        return createBitmapDescriptorFromShape(context, drawableRes,
                Math.max(1, Math.round(drawable.getIntrinsicWidth() * scale)),
                Math.max(1, Math.round(drawable.getIntrinsicHeight() * scale)));
    }

    public static BitmapDescriptor createBitmapDescriptorFromShape(Context context, int drawableRes, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        // Width and height must be positive for createBitmap; the drawable is stretched to fill
        // them.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * The list's title with the name of the place it belongs to on a smaller second line.
     */
    public static CharSequence getParentAddressToolbarTitle(Context context, String title, String parentCaption) {
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        if (StringUtils.isNotEmpty(parentCaption)) {
            int start = builder.length();
            // The parent caption goes on a new line, and the span makes the newline and caption
            // 80% of the title's size; an empty caption leaves only the title.
            builder.append('\n').append(parentCaption);
            builder.setSpan(new RelativeSizeSpan(0.8f), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static int getCountryFlagResId(String countryCode) {
        return CountryFlagResourceHelper.getCountryFlagResId(MetaHelper.app(), countryCode);
    }

    /**
     * Whether a pin at the position lies in the given part of the map view, the pin's half width
     * kept from the sides.
     */
    public static boolean checkPinOnScreenVisible(GoogleMap map, LatLng position, int pinSize,
                                                  int left, int right, int top, int bottom) {
        Point point = map.getProjection().toScreenLocation(position);
        // Only x keeps the half pin width from the sides, while y tests the point itself. Example:
        // pinSize 40, left 0 and right 1080 accept x from 20 to 1060. The half uses integer
        // division, so 41 gives 20.
        return point.x - pinSize / 2 >= left && point.x + pinSize / 2 <= right
                && point.y >= top && point.y <= bottom;
    }

    /**
     * Covers the login screen with a progress wheel in the customer type's colour.
     */
    public static void showLoginProgressLayout(Activity activity, ViewGroup parentLayout, CustomerType customerType) {
        // Returns early when the cover is already there, so repeated calls add only one.
        if (parentLayout.findViewWithTag(LOGIN_PROGRESS_LAYOUT_TAG) != null) {
            return;
        }
        FrameLayout progressLayout = new FrameLayout(activity);
        progressLayout.setTag(LOGIN_PROGRESS_LAYOUT_TAG);
        progressLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 0xCC));
        // Clickable, so touches stop at the cover and the login form behind it cannot be used.
        progressLayout.setClickable(true);
        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(getCustomerTypePrimaryColor(customerType)));
        progressLayout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added last and at full size, so it lies over the parent's other children.
        parentLayout.addView(progressLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the progress cover, fading it out after a success, then runs onHide.
     */
    public static void hideLoginProgressLayout(Activity activity, final ViewGroup parentLayout, CustomerType customerType,
                                               boolean withSuccessAnimation, final Runnable onHide) {
        final View progressLayout = parentLayout.findViewWithTag(LOGIN_PROGRESS_LAYOUT_TAG);
        if (progressLayout == null) {
            // onHide runs exactly once on every path, and straight away when there is no cover, so
            // it must not be null.
            onHide.run();
        } else if (withSuccessAnimation) {
            // The view is removed only after the 300 ms fade ends, and onHide follows.
            progressLayout.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    parentLayout.removeView(progressLayout);
                    onHide.run();
                }
            }).start();
        } else {
            parentLayout.removeView(progressLayout);
            onHide.run();
        }
    }
}
