/*
 * Gives an Activity a set of shared helpers: lifecycle hooks that track isActive and unbind the
 * position service, one-shot position lookups, toasts for failed REST results, and alerts through
 * AlertManager. It also offers window and keyboard settings, task and resolver queries, and ways
 * to end the process. The constructor stores the activity and fills bus, uiUtils, activityManager,
 * alertManager and telephonyManager by injection. Most methods dereference activity and those
 * fields without checks, so they need the activity still attached. killApp publishes
 * BeforeKillAppEvent and then kills the process, and the repair, warning and force-close paths
 * start or finish activities just before calling it.
 */
package com.telsaria.china.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.telsaria.china.R;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.BeforeKillAppEvent;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gps.PositionService;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.ui.activities.PlayServicesWarningActivity;
import com.telsaria.china.ui.activities.RepairActivity;
import com.telsaria.china.utils.UiUtils;

import java.util.List;
import java.util.Timer;

import javax.annotation.Nullable;

public class BaseUiDelegator {


    protected Activity activity;

    protected ActivityManager activityManager;
    protected EventBus bus;
    protected UiUtils uiUtils;
    protected AlertManager alertManager;
    protected TelephonyManager telephonyManager;

    /**
     * Holds the binding made by the latest getPosition until its callback or onDestroy unbinds it.
     */
    protected LocalBinderServiceConnection<PositionService> positionServiceConnection = null;

    public BaseUiDelegator(Activity activity) {
        this.activity = activity;
        MetaHelper.createLoggers(this);
        MetaHelper.inject(this);
        MetaHelper.inject(this, activity);

    }

    public boolean isActivityAttached() {
        return this.activity != null;
    }

    /**
     * Afterwards isActivityAttached returns false, and getPosition neither starts new lookups nor
     * delivers pending ones.
     */
    protected void detachActivity() {
        this.activity = null;
    }

    public void onCreate(Bundle savedInstanceState) {
    }
    /**
     * Set true by onResume and false by onPause; isActive() also requires an attached activity.
     */
    protected boolean isActive;

    public void onResume() {
        isActive = true;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Unbinds a getPosition binding whose callback has not run yet; activity must still be set
     * when this runs.
     */
    public void onDestroy() {
        if (positionServiceConnection != null) {
            activity.getApplicationContext().unbindService(positionServiceConnection);
            positionServiceConnection = null;
        }
    }

    public void onPause() {
        isActive = false;
    }

    /**
     * Binds PositionService with BIND_AUTO_CREATE. Once connected, it either asks the service to
     * call back when a position arrives (wait true) or passes the current position straight to
     * callback, and then unbinds. A second call before the first connects replaces
     * positionServiceConnection, so onDestroy unbinds only the newest binding. Does nothing when
     * no activity is attached.
     */
    public void getPosition(final PositionService.WaitPositionCallback callback, final boolean wait) {
        if (!this.isActivityAttached())
            return;
        positionServiceConnection = new LocalBinderServiceConnection<PositionService>() {
            @Override
            public void onServiceConnected(PositionService service) {
                // If the activity was detached while binding, the callback is dropped here without
                // unbinding.
                if (!BaseUiDelegator.this.isActivityAttached())
                    return;
                if (wait) {
                    service.getPosition(callback);
                } else {
                    callback.received(service.getPosition());
                }

                activity.getApplicationContext().unbindService(this);
                // Clears the field only if no newer getPosition call has replaced it.
                if (positionServiceConnection == this) {
                    positionServiceConnection = null;
                }
            }
        };
        activity.getApplicationContext().bindService(
                new Intent(activity.getApplicationContext(), PositionService.class),
                positionServiceConnection,
                Context.BIND_AUTO_CREATE);
    }

    public <T> boolean checkRestResult(RestActionResult<T> result) {
        return checkRestResult(result, R.string.networkProblems, R.string.serverError);
    }

    public <T> boolean checkRestResult(RestActionResult<T> result, int networkErrorStringId) {
        return checkRestResult(result, networkErrorStringId, R.string.serverError);
    }

    /**
     * A network error takes precedence over a server error. Each shows a long toast with the
     * matching string and returns false; only a result with neither set returns true.
     */
    public <T> boolean checkRestResult(RestActionResult<T> result, int networkErrorStringId, int serverErrorStringId) {
        if (result.networkError != null) {
            uiUtils.showToast(networkErrorStringId, Toast.LENGTH_LONG);
            return false;
        } else if (result.serverError != null) {
            uiUtils.showToast(serverErrorStringId, Toast.LENGTH_LONG);
            return false;
        } else {
            return true;
        }
    }

    @Deprecated
    public void alert(boolean playRing, long vibrateDuration) {
        alertManager.alert(playRing, vibrateDuration);
    }

    @Deprecated
    public Timer alert(boolean playRing, long vibrateDuration, int interval) {
        return alertManager.alert(playRing, vibrateDuration, interval);
    }

    @Deprecated
    public void vibrate() {
        vibrate(100);
    }

    @Deprecated
    public void vibrate(long vibrateDuration) {
        alertManager.vibrate(vibrateDuration);
    }

    /**
     * requestWindowFeature must run before the activity sets its content view, so call this early
     * in onCreate.
     */
    public void setFullScreenMode() {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setKeepScreenOnMode() {
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The combined flags let the window turn the screen on, appear over the lock screen and keep
     * the screen on.
     */
    public void setWakeupAndKeepOnScreenMode() {
        activity.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    protected int defaultOrientation;

    /**
     * hold(true) remembers the requested orientation and locks the current one; hold(false)
     * restores what was remembered, so calls must be paired with true first. For example, a
     * landscape device with SCREEN_ORIENTATION_UNSPECIFIED requested is locked to
     * SCREEN_ORIENTATION_LANDSCAPE and later set back to UNSPECIFIED. Without an earlier true,
     * defaultOrientation is 0, the value of SCREEN_ORIENTATION_LANDSCAPE.
     */
    public void holdActivityOrientation(boolean hold) {
        if (hold) {
            defaultOrientation = activity.getRequestedOrientation();
            int orientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            activity.setRequestedOrientation(orientation);
        } else {
            activity.setRequestedOrientation(defaultOrientation);
        }
    }

    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Brings this activity's task to the front. When another activity sits above this one, it
     * restarts this one with CLEAR_TOP and SINGLE_TOP so the activities above it are finished.
     */
    public void closeTopActivities() {
        moveTaskToFront();
        if (!isTopActivity())
            reopenActivity();
    }

    public void reopenActivity() {
        Intent intent = activity.getIntent();
        // setFlags replaces any flags already on the launching intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public void moveTaskToFront() {
        activityManager.moveTaskToFront(activity.getTaskId(), 0);
    }

    public boolean isActive() {
        return activity != null && isActive;
    }

    /**
     * getRunningTasks(1) returns at most the most recent task. This method and the two below read
     * entry 0, so an empty list throws IndexOutOfBoundsException.
     */
    public boolean isTopActivity() {
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        return activity.getComponentName().equals(runningTaskInfo.get(0).topActivity);
    }

    public ComponentName getTopActivity() {
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        return runningTaskInfo.get(0).topActivity;
    }

    public ActivityManager.RunningTaskInfo getActiveTask() {
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        return runningTaskInfo.get(0);
    }

    public static final String GMS_INTENT_URI = "market://details?id=com.google.android.gms";

    /**
     * проверка url в интенте
     *
     * @param data строка, вида: http://host.example
     * @return true - данные могут быть обработаны, false - данные не могут быть обработаны
     */
    public boolean isIntentActionHandleable(String data) {
        Intent intentServer = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        return isIntentHandleable(intentServer);
    }

    /**
     * True when queryIntentActivities reports at least one activity able to handle the intent.
     */
    public boolean isIntentHandleable(Intent intent) {
        List<ResolveInfo> resolvers = getIntentResolvers(intent);
        return resolvers.size() > 0;
    }

    public boolean isBroadcastIntentHandleable(Intent intent) {
        List<ResolveInfo> resolvers = getBroadcastIntentResolvers(intent);
        return resolvers.size() > 0 ? true : false;
    }

    /**
     * True when any activity resolving the intent belongs to the package of the top activity in
     * the front task.
     */
    public boolean isIntentHandling(Intent intent) {
        String topActivity = getActiveTask().topActivity.getPackageName();
        List<ResolveInfo> lResolverInfo = getIntentResolvers(intent);
        for (ResolveInfo resolverInfo : lResolverInfo) {
            if (resolverInfo.activityInfo.packageName.equals(topActivity))
                return true;
        }
        return false;
    }

    public List<ResolveInfo> getIntentResolvers(Intent intent) {
        return activity.getApplicationContext().getPackageManager().queryIntentActivities(
                intent,
                PackageManager.GET_RESOLVED_FILTER);
    }

    public List<ResolveInfo> getBroadcastIntentResolvers(Intent intent) {
        return activity.getApplicationContext().getPackageManager().queryBroadcastReceivers(
                intent,
                PackageManager.GET_RESOLVED_FILTER);
    }

    /**
     * Compares the fully qualified class name against every running service the ActivityManager
     * reports.
     */
    public boolean isServiceRunning(Class<? extends Service> serviceClass) {
        ActivityManager manager = activityManager;
        boolean isRunning = false;
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * Because && binds tighter than ||, this is true when a SIM is ready, or when the phone type
     * is not GSM and the device has FEATURE_TELEPHONY; it is false when there is no
     * TelephonyManager. For example, a CDMA phone without a SIM but with the feature counts as
     * enabled, while a GSM phone without a ready SIM does not.
     */
    public boolean isTelephonyEnabled() {
        return telephonyManager != null &&
                (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY
                        || telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_GSM
                        && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY));
    }

    /**
     * Starts the home screen in a new task first, so the launcher is in front, then finishes this
     * activity and kills the process.
     */
    public void forceCloseApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
        killApp();
    }

    /**
     * Finishes this app's activities with finishAffinity, then opens RepairActivity in a new,
     * cleared task with the extra SOFT and, when errorMsg is not null, MESSAGE, and then kills the
     * process. The document and reset flags differ below and above API 21.
     */
    public void startRepairActivity(boolean soft, @Nullable String errorMsg) {
        Intent intent = new Intent(activity, RepairActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        else
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        intent.putExtra("SOFT", soft);
        if(errorMsg != null) {
            intent.putExtra("MESSAGE", errorMsg);
        }
        ActivityCompat.finishAffinity(activity);
        activity.startActivity(intent);
        killApp();
    }

    /**
     * Subscribers to BeforeKillAppEvent get the event before killProcess ends this process.
     */
    public void killApp() {
        bus.publish(new BeforeKillAppEvent());
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public Intent createIntent(Class<? extends android.app.Activity> activityClass) {
        return MetaHelper.createIntent(activity, activityClass);
    }

    /**
     * Follows theme references when resolving; resourceId stays 0 when the attribute is missing or
     * does not resolve to a resource.
     */
    public int getStyledResourceId(int attr) {
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * On any status other than SUCCESS, it opens PlayServicesWarningActivity and kills the process
     * before its return of false is reached.
     */
    public boolean isGooglePlayServicesAvailable() {
        //Get GoogleApiAvailability instance
        int googleApiAvailabilityCurrentStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (googleApiAvailabilityCurrentStatus != ConnectionResult.SUCCESS) {
            Intent intent = new Intent(activity, PlayServicesWarningActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            killApp();
            return false;
        } else
            return true;
    }
}
