package com.telsaria.china.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Process;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.telsaria.china.R;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.BeforeKillAppEvent;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.PressAndHoldToRunListener;
import com.telsaria.china.ui.activities.PlayServicesWarningActivity;

import java.util.List;

/**
 * Its fields are filled by injection in the constructor, so an instance created outside a
 * ChinaAppScope gets null fields and its methods would fail.
 */
public class UiUtils
{
    protected Resources resources;
    protected EventBus bus;
    protected ActivityManager activityManager;
    protected Application application;

    protected UiUtils()
    {
        MetaHelper.inject(this);
    }

    /**
     * Kill the application
     */
    public void killApp()
    {
        // The event is published before the process dies so that listeners have a chance to react;
        // anything they do asynchronously may never run.
        bus.publish(new BeforeKillAppEvent());

        Process.killProcess(Process.myPid());
    }

    /**
     * Return true if Google Play Services are available. If not, kill the application.
     */
    public boolean isGooglePlayServicesAvailable(Activity activity)
    {
        // Any status other than SUCCESS counts as unavailable, including cases the user could
        // resolve.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) != ConnectionResult.SUCCESS)
        {
            Intent intent = new Intent(activity, PlayServicesWarningActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK is needed because the warning activity must outlive this process, which is
            // killed right after.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);

            // The process is killed immediately after starting the warning screen, so the false
            // result is rarely seen by callers.
            killApp();

            return false;
        }
        return true;
    }

    /**
     * Check if an intent of 'action' type is handleable in current context
     */
    public boolean isIntentActionHandleable(String action)
    {
        // The action string is parsed as a URI and tested as VIEW data, not used as the intent
        // action.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action));
        return isIntentHandleable(intent);
    }

    /**
     * Check if a custom intent is handleable in current context
     */
    public boolean isIntentHandleable(Intent intent)
    {
        List<ResolveInfo> resolvers = getIntentResolvers(intent);
        return resolvers.size() > 0;
    }

    /**
    * Check if a custom intent can be handled by an activity of this task
    */
    public boolean isIntentHandling(Intent intent)
    {
        // Only the top activity of the first running task is compared; getActiveTask throws if the
        // task list is empty.
        String packageName = getActiveTask().topActivity.getPackageName();
        List<ResolveInfo> resolvers = getIntentResolvers(intent);
        for (ResolveInfo resolveInfo : resolvers) {
            if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public List<ResolveInfo> getIntentResolvers(Intent intent)
    {
        PackageManager packageManager = application.getPackageManager();
        return packageManager.queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER);
    }

    /**
     * Check if a service is running.
     */
    public boolean isServiceRunning(Class<? extends Service> serviceClass)
    {
        List<ActivityManager.RunningServiceInfo> services = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo serviceInfo : services)
        {
            // Services are matched by fully qualified class name only, whatever package they
            // belong to.
            if (serviceClass.getName().equals(serviceInfo.service.getClassName()))
            {
                return true;
            }
        }
        return false;
    }

    public ActivityManager.RunningTaskInfo getActiveTask() {
        List<ActivityManager.RunningTaskInfo> tasks = activityManager
                .getRunningTasks(1);
        // Throws IndexOutOfBoundsException when no task is returned.
        return tasks.get(0);
    }

    /**
     * Show keyboard
     */
    public void showKeyboard(Context context, EditText view)
    {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hide keyboard
     */
    public void hideKeyboard(Context context, View view)
    {
        InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard no matter how it was shown.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Show toast
     */
    public void showToast(int message, int duration)
    {
        showToast(resources.getString(message), duration);
    }

    /**
     * Show toast
     */
    public void showToast(String message, int duration)
    {
        getToast(message, duration).show();
    }

    /**
     * Return toast object for future use
     */
    public android.widget.Toast getToast(String message, int duration)
    {
        // The application context is used so the toast does not hold on to an activity.
        return android.widget.Toast.makeText(application, message, duration);
    }

    /**
     * Set OnLongClickListener for a button.
     * OnClickListener is set as well to catch accidental short clicks
     *
     * @param button           Long-clickable button
     * @param onLongClickListener Custom listener to be executed on LongCLick
     * @return boolean             always true
     */
    public boolean setOnLongClickListener(Button button,
            View.OnLongClickListener onLongClickListener)
    {
        // click listener for the button which listens for the accidental clicks
        button.setOnClickListener(PressAndHoldToRunListener.getInstance());
        button.setOnLongClickListener(onLongClickListener);
        return true;
    }


    public int getStyledResourceId(Context context, int attr) {
        TypedValue typedValue =
                new TypedValue();

        context.getTheme().resolveAttribute(attr,
                typedValue, true);
        // Returns 0 when the attribute does not resolve to a resource reference.
        return typedValue.resourceId;
    }

    /**
     * Shows error messages for failed requests and returns false
     * @return true, if the request was successful
     */
    public <T> boolean checkRestResult(RestActionResult<T> result)
    {
        return checkRestResult(result, R.string.networkProblems, R.string.serverError);
    }

    /**
     * Shows error messages for failed requests and returns false
     * @return true, if the request was successful
     */
    public <T> boolean checkRestResult(RestActionResult<T> result, int networkProblemsMessageId)
    {
        return checkRestResult(result, networkProblemsMessageId, R.string.serverError);
    }

    /**
     * Shows error messages for failed requests and returns false
     * @return true, if the request was successful
     */
    public <T> boolean checkRestResult(RestActionResult<T> result, int networkProblemsMessageId, int serverErrorMessageId)
    {
        // A network error is checked first, so when both errors are set only the network message
        // is shown.
        if (result.networkError != null)
        {
            showToast(networkProblemsMessageId, Toast.LENGTH_LONG);
        }
        else if (result.serverError != null)
        {
            showToast(serverErrorMessageId, Toast.LENGTH_LONG);
        }
        else
            return true;
        return false;
    }
}
