/*
 * Static helpers for the client app: building and caching a device description, converting dp and
 * sp to pixels, reading screen and system bar sizes, and checking OS version, connectivity and
 * GPS. Several methods open screens by starting baseActionActivityClass with a
 * FRAGMENT_CONTENT_TAG extra naming the fragment and a CUSTOMER_TYPE extra. That class field is
 * filled by the injection in the static initializer, so it must run before those launchers are
 * used. Screen size, status bar height and device info are cached in static fields after the first
 * successful read. The rest covers calls, locale tags, the default time zone and HTML policy
 * links.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.dto.DeviceDto;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtils {
    /**
     * Built lazily by getDeviceInfo; null until the first call and never reset afterwards.
     */
    private static DeviceDto deviceInfo;

    /**
     * Zero means "not read yet", so the getters query again for as long as the value stays zero.
     */
    private static int screenWidth = 0;
    private static int screenHeight = 0;
    private static int statusBarHeight = 0;

    static {
        // Runs static injection for this class, which sets baseActionActivityClass; without it the
        // dialog launchers build intents with a null target class.
        MetaHelper.injectStatic(AppUtils.class);
    }

    public static DeviceDto getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = initDeviceInfo();
        }
        return deviceInfo;
    }

    /**
     * A stored DEVICE_ID is preferred as deviceId, while imei always keeps the raw stored value,
     * which may be null. APP_ID falls back to the package name and APP_VERSION_NAME to an empty
     * string. Reading the screen size here also fills the screenWidth and screenHeight cache.
     */
    private static DeviceDto initDeviceInfo() {
        Context context = MetaHelper.app();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        DeviceDto device = new DeviceDto();
        String imei = sharedPreferences.getString("DEVICE_ID", null);
        device.imei = imei;
        // Blank or missing stored id, e.g. null, gives a deviceId of "AID:" followed by the
        // platform ANDROID_ID.
        if (!StringUtils.isNotBlank(imei)) {
            device.deviceId = "AID:" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            device.deviceId = imei;
        }
        device.osVersion = Build.VERSION.RELEASE;
        device.fingerprint = Build.FINGERPRINT;
        device.appId = sharedPreferences.getString("APP_ID", context.getPackageName());
        device.appVersion = sharedPreferences.getString("APP_VERSION_NAME", "");
        Point screenSize = getScreenSize();
        device.screenWidth = screenSize.x;
        device.screenHeight = screenSize.y;
        return device;
    }

    /**
     * Uses the system display density and truncates toward zero, e.g. 10 dp at density 2.75 is
     * 27.5, returned as 27.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Same truncation for fractional input, e.g. 1.5 dp at density 2.0 gives 3.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * Truncates, so a round trip can lose a unit: 27 px at density 2.75 is 9.8, returned as 9.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    /**
     * scaledDensity includes the user's font scale, e.g. 14 sp at scaledDensity 3.0 gives 42 px.
     */
    public static int spToPx(int sp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (sp * displayMetrics.scaledDensity);
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            Point screenSize = getScreenSize();
            screenHeight = screenSize.y;
        }
        return screenHeight;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            Point screenSize = getScreenSize();
            screenWidth = screenSize.x;
        }
        return screenWidth;
    }

    /**
     * Display.getSize reports the app's usable area on the default display, which can leave out
     * system decorations. Both cache fields are overwritten on every call, so a later getter skips
     * the query.
     */
    private static Point getScreenSize() {
        WindowManager wm = (WindowManager) MetaHelper.app().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        screenWidth = screenSize.x;
        screenHeight = screenSize.y;
        return screenSize;
    }

    /**
     * Looks up the platform dimen "status_bar_height". If it is absent, the id is 0, the field
     * stays 0 and the lookup repeats on each call.
     */
    public static int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            Context context = MetaHelper.app();
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }


    /**
     * Position is in window coordinates and the size is the measured size, so the rect is only
     * meaningful after layout; before measuring, width and height are 0.
     */
    public static Rect getRect(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);

        int left = location[0];
        int top = location[1];
        return new Rect(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
    }

    /**
     * Same platform dimen lookup as the status bar, but not cached; 0 when the resource is absent.
     */
    public static int getNavigationBarHeight() {
        Resources resources = MetaHelper.app().getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * True from API 22 (LOLLIPOP_MR1) upward.
     */
    public static boolean isAndroidLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean isAndroidMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAndroidOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Both coordinates come from string resources; Double.parseDouble throws NumberFormatException
     * on a non-numeric value. Null is returned when either value is exactly 0, so a point on the
     * equator or the prime meridian counts as unset.
     */
    public static LatLng getDefaultMapPosition() {
        Context context = MetaHelper.app();
        double latitude = Double.parseDouble(context.getString(R.string.default_map_location_latitude));
        double longitude = Double.parseDouble(context.getString(R.string.default_map_location_longitude));
        if ((latitude != 0) && (longitude != 0)) {
            return new LatLng(latitude, longitude);
        }
        return null;
    }

    public static boolean isRTL() {
        boolean isRTL = false;
        // Direction is judged only from the first character of the default locale's display name,
        // e.g. a name starting with a Hebrew or Arabic letter yields true.
        byte directionality = Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0));
        if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
            isRTL = true;
        }

        return isRTL;
    }

    /**
     * Null or empty gives false; otherwise the text is compared with "PAY_PAL" ignoring case.
     */
    public static boolean isPayPalPayment(String type) {
        return StringUtils.isNotEmpty(type) && "PAY_PAL".equalsIgnoreCase(type);
    }

    public static void openWebBrowser(Context context, String url) {
        MetaHelper.loggerProvider().get().i("Open Web browser (url: %s)", url);
        // If no installed activity handles the URI, startActivity throws
        // ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);

    }

    public static boolean isUrlCorrect(String url) {
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * Joins language and country with the given separator, e.g. en_US with '-' gives "en-US".
     */
    public static String getHttpAcceptLanguage(char separator) {
        Locale defaultLocale = Locale.getDefault();
        StringBuilder httpAcceptLanguage = new StringBuilder();
        String language = defaultLocale.getLanguage();
        if (language == null) {
            return httpAcceptLanguage.toString();
        }
        httpAcceptLanguage.append(language);
        String country = defaultLocale.getCountry();
        if (country == null) {
            return httpAcceptLanguage.toString();
        }
        httpAcceptLanguage.append(separator);
        httpAcceptLanguage.append(country);
        return httpAcceptLanguage.toString();
    }

    // Set by AppUtils_Metacode.injectStatic
    protected static Class<? extends BaseActionActivity> baseActionActivityClass;

    //region Application activities rules functions

    public static void createApplicationOutdatedDialog(Activity context, CustomerType customerType, String link) {
        // The link travels as the APP_GOOGLE_PLAY_URL extra for the outdated-app fragment to use.
        MetaHelper.loggerProvider().get().i("Open application outdated dialog");
        Intent intent = new Intent(context, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "APPLICATION_OUTDATED_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("APP_GOOGLE_PLAY_URL", link);
        context.startActivity(intent);
    }

    public static void createApplicationRatingDialog(Activity context, CustomerType customerType) {
        // Only reads preferences and never writes them. The dialog needs IN_APP_RATING (default
        // true) and no APP_RATED flag. If a remind-me-later time is stored, it waits until two
        // months after it; otherwise it needs at least 10 recorded bookings.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isShowDialog = true;
        boolean inAppRatingAllowed = sharedPreferences.getBoolean("IN_APP_RATING", true);
        boolean appIsRated = sharedPreferences.getBoolean("APP_RATED", false);

        if (inAppRatingAllowed && !appIsRated) {
            if (sharedPreferences.contains("IN_APP_RATING_REMIND_ME_LATER")) {
                long notShowDialogTill = sharedPreferences.getLong("IN_APP_RATING_REMIND_ME_LATER", 0);
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(notShowDialogTill);
                cal.add(Calendar.MONTH, 2);
                // Example: a stored time of 1 March means showing again from 1 May; the exact due
                // moment counts as due because of the negated before().
                isShowDialog = !new Date().before(cal.getTime());
            } else {
                int bookingCount = sharedPreferences.getInt("IN_APP_RATING_BOOKING_COUNT", 0);
                // Example: 9 bookings keeps the dialog hidden, 10 shows it.
                isShowDialog = bookingCount >= 10;
            }
            if (isShowDialog) {
                MetaHelper.loggerProvider().get().i("Open application rating dialog");
                Intent intent = new Intent(context, baseActionActivityClass);
                intent.putExtra("FRAGMENT_CONTENT_TAG", "APPLICATION_RATING_FRAGMENT");
                intent.putExtra("CUSTOMER_TYPE", customerType);
                context.startActivity(intent);
            }
        }
    }

    //endregion

    public static void setDefaultTimeZone(String ianaTimeZone) {
        Logger logger = MetaHelper.loggerProvider().get();
        logger.setName("TimeZone");
        logger.i("set default time zone = %s", ianaTimeZone);
        // TimeZone.getTimeZone returns GMT for an unrecognized ID, so a bad string sets the whole
        // process default to GMT.
        TimeZone timeZone = TimeZone.getTimeZone(ianaTimeZone);
        TimeZone.setDefault(timeZone);
    }

    public static void call(Context context, String phoneNumber, boolean dial) {
        Logger logger = MetaHelper.loggerProvider().get();
        // dial=true uses ACTION_CALL, which places the call directly and needs the call
        // permission; false uses ACTION_DIAL, which only opens the dialer.
        Intent intent = new Intent(dial ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        if (isIntentHandleable(intent)) {
            logger.i("Making call");
            context.startActivity(intent);
        } else {
            logger.i("Making call failed");
            // Fallback when nothing handles the tel: URI: the number is shown in a dialog so the
            // user can still read it. The context must be able to host a dialog, such as an
            // Activity.
            TextView number = (TextView) View.inflate(context, R.layout.view__no_dialer_number, null);
            number.setText(phoneNumber);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.uiDelegator_noDialerDialog_title);
            builder.setView(number);
            builder.setPositiveButton(R.string.uiDelegator_noDialerDialog_ok, null);
            builder.create().show();
        }
    }

    public static boolean isIntentHandleable(Intent intent) {
        Context context = MetaHelper.app();
        // Resolves through the application context; true as soon as at least one activity matches.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 64);
        return activities.size() > 0;
    }

    public static void showMessageFragment(Activity context, int message, CustomerType customerType) {
        // Resolves the string resource first, then delegates to the String overload.
        showMessageFragment(context, context.getString(message), customerType);
    }

    public static void showMessageFragment(Activity context, String message, CustomerType customerType) {
        // No icon (0) and no title.
        showMessageFragment(context, 0, null, message, customerType);
    }

    public static void onCheckWsConnectionProblem(Activity mActivity, RestActionResult result, CustomerType customerType){
        // Does nothing for a missing or finishing activity or a successful result. A null result
        // or one with a networkError shows the network text; any other failure shows the server
        // error text.
        if (mActivity != null && !mActivity.isFinishing()) {
            if (result == null || !result.isSuccessful()) {
                int message = (result == null || result.networkError != null)? R.string.networkProblems : R.string.serverError;
                showMessageFragment(mActivity, R.drawable.ic_network_problem_modal, null, mActivity.getString(message), customerType);
            }
        }
    }

    public static void showMessageFragment(Activity context, int dialogIcon, String title, String message, CustomerType customerType) {
        // A null or blank message shows nothing. An icon of 0 and a null title are passed through
        // unchanged as extras.
        if (StringUtils.isNotBlank(message)) {
            MetaHelper.loggerProvider().get().i("Show message (text: \"%s\")", message);
            Intent intent = new Intent(context, baseActionActivityClass);
            intent.putExtra("FRAGMENT_CONTENT_TAG", "MESSAGE_DIALOG_FRAGMENT");
            intent.putExtra("DIALOG_TITLE", title);
            intent.putExtra("DIALOG_MESSAGE", message);
            intent.putExtra("DIALOG_ICON_RES_ID", dialogIcon);
            intent.putExtra("CUSTOMER_TYPE", customerType);
            context.startActivity(intent);
        }
    }

    public static boolean checkInternetConnection() {
        ConnectivityManager cm = (ConnectivityManager) MetaHelper.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo active = cm.getActiveNetworkInfo();
        // Only reports that some network is active, not that a server can be reached.
        return (active != null);
    }

    public static boolean isGpsProviderEnabled() {
        Context context = MetaHelper.app();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks the GPS provider alone; network-based location is not considered.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void showAsDirectedFragment(Activity activity, CustomerType customerType, int value, int minValue, int maxValue, Bundle resultData) {
        MetaHelper.loggerProvider().get().i("Showing As Directed dialog");
        Intent intent = new Intent(activity, baseActionActivityClass);
        intent.putExtra("FRAGMENT_CONTENT_TAG", "AS_DIRECTED_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", customerType);
        intent.putExtra("DIALOG_NUMBER_CURRENT_VALUE", value);
        intent.putExtra("DIALOG_NUMBER_MIN_VALUE", minValue);
        intent.putExtra("DIALOG_NUMBER_MAX_VALUE", maxValue);
        // The "data" extra is added only when non-null, so the fragment sees it absent rather than
        // null.
        if (resultData != null) {
            intent.putExtra("data", resultData);
        }
        // The result comes back to this activity's onActivityResult under SET_AS_DIRECTED. The
        // value and limits are passed as they are, without range checks here.
        activity.startActivityForResult(intent, C.requests.SET_AS_DIRECTED);
    }

    public static String createPrivacyPolicyLink(InitialSettingsDto initialSettingsDto,
                                                 String formatString,
                                                 String privacyPolicy,
                                                 String termsAndConditions) {

        // Each label becomes an HTML anchor only when settings exist and the URL passes
        // URLUtil.isValidUrl; otherwise the plain label is used.
        String tcPrivacyUrl = initialSettingsDto != null && URLUtil.isValidUrl(initialSettingsDto.privacyPolicyUrl) ? "<a href=\"" + initialSettingsDto.privacyPolicyUrl + "\">" + privacyPolicy + "</a>" : privacyPolicy;
        String tcUrl = initialSettingsDto != null && URLUtil.isValidUrl(initialSettingsDto.termsAndConditionUrl) ? "<a href=\"" + initialSettingsDto.termsAndConditionUrl + "\">" + termsAndConditions + "</a>" : termsAndConditions;
        // Terms go to the first placeholder and privacy to the second, e.g. "%s and %s" gives the
        // terms link first.
        return String.format(formatString, tcUrl, tcPrivacyUrl);
    }

    public static String toBcp47Language(Locale loc) {
        // From API 21 the platform builds the tag. Older versions normalize by hand: the legacy
        // no_NO_NY becomes nn-NO, and malformed languages become "und". The old codes iw, in and
        // ji become he, id and yi, e.g. iw_IL gives "he-IL". Regions that are not two letters or
        // three digits, and variants outside the two allowed shapes, are dropped before joining
        // with hyphens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return loc.toLanguageTag();
        }
        String language = loc.getLanguage();
        String region = loc.getCountry();
        String variant = loc.getVariant();

        if (language.equals("no") && region.equals("NO") && variant.equals("NY")) {
            language = "nn";
            region = "NO";
            variant = "";
        }

        if (language.isEmpty() || !language.matches("\\p{Alpha}{2,8}")) {
            language = "und";
        } else if (language.equals("iw")) {
            language = "he";
        } else if (language.equals("in")) {
            language = "id";
        } else if (language.equals("ji")) {
            language = "yi";
        }

        if (!region.matches("\\p{Alpha}{2}|\\p{Digit}{3}")) {
            region = "";
        }

        if (!variant.matches("\\p{Alnum}{5,8}|\\p{Digit}\\p{Alnum}{3}")) {
            variant = "";
        }

        StringBuilder bcp47Tag = new StringBuilder(language);
        if (!region.isEmpty()) {
            bcp47Tag.append('-').append(region);
        }
        if (!variant.isEmpty()) {
            bcp47Tag.append('-').append(variant);
        }
        return bcp47Tag.toString();
    }

    public static void openAndroidAppSettingsScreen(Context context) {
        // Opens the system details screen for this app's own package.
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(i);
    }
}
