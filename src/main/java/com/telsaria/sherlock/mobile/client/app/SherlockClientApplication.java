/*
 * Application class of the client. At creation it registers activity callbacks that count started
 * and resumed activities, so one registered listener hears when the whole app comes to the front,
 * goes to the background, pauses or resumes. While the metasitory is built it adds the client's
 * container and, by reflection, a container named after the package. Push messages arrive through
 * the event bus subscription set up in SherlockClientApplication_Metacode, which calls
 * onGcmMessageReceivedEvent; that method needs the injected action executor and notification
 * manager.
 */
package com.telsaria.sherlock.mobile.client.app;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.app.ChinaApplication;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.china.utils.SystemUtils;
import com.telsaria.sherlock.mobile.client.MetasitoryContainer;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.notification.ConfirmPushNotificationAction;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager;
import com.telsaria.sherlock.mobile.client.gcm.StatusChangedGcmMessage;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.notification.NotificationActivity;

import org.brooth.jeta.metasitory.MapMetasitory;
import org.brooth.jeta.metasitory.MapMetasitoryContainer;

/**
 * The client's application: registers the client's metacode (and the flavour's, kept in the
 * application id's package), tells one listener when the app goes to the background and back,
 * and shows the push messages as notifications that NotificationActivity opens.
 */
public class SherlockClientApplication extends ChinaApplication {

    /**
     * True while a main activity exists, so a tapped notification can go straight to its screen.
     */
    public boolean isMainActivityCreated;

    protected NotificationManager notificationManager;
    protected ActionExecutor actionExecutor;

    private ApplicationLifecycleListener applicationLifecycleListener;
    private int startedActivities;
    private int resumedActivities;

    public interface ApplicationLifecycleListener {
        void onAppStarted();

        void onAppStopped();

        void onAppPaused();

        void onAppResumed();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before any activity is created, so both counters start from zero and stay
        // balanced.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks());
    }

    @Override
    public void init() {
        super.init();
        AnalyticsManager.init(this);
    }

    @Override
    protected void addMetasitoryContainers(MapMetasitory metasitory) {
        metasitory.add(new MetasitoryContainer());
        try {
            // The class name is built from the runtime package name, e.g. package x.y gives
            // x.y.MetasitoryContainer; when no such class exists the reflective exception is
            // swallowed and only the client's container is used.
            metasitory.add((MapMetasitoryContainer) Class.forName(getPackageName() + ".MetasitoryContainer").newInstance());
        } catch (ReflectiveOperationException e) {
            // no flavour container: the client's classes are the ones used
        }
    }

    /**
     * Holds one listener only: adding another replaces the first, and removal clears whichever is
     * set.
     */
    public void addApplicationLifecycleListener(ApplicationLifecycleListener listener) {
        applicationLifecycleListener = listener;
    }

    public void removeApplicationLifecycleListener() {
        applicationLifecycleListener = null;
    }

    /**
     * Confirms the push to the server and shows it; tapping the notification opens
     * NotificationActivity with the message type and the message.
     */
    void onGcmMessageReceivedEvent(FcmMessageService.GcmMessageReceivedEvent<?> event) {
        // Only status-change messages become notifications; other payloads are ignored here.
        if (!(event.getPayload() instanceof StatusChangedGcmMessage)) {
            return;
        }
        StatusChangedGcmMessage message = (StatusChangedGcmMessage) event.getPayload();
        // The server is told the push arrived only when the message carries an id.
        if (StringUtils.isNotEmpty(message.pushMessageId)) {
            actionExecutor.execute(new ConfirmPushNotificationAction(message.pushMessageId));
        }

        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("PUSH_MESSAGE_TYPE", (ClientGcmMessageType) event.getType());
        intent.putExtra("PUSH_MESSAGE", message);
        // The same value is the PendingIntent request code and the notification id, so each
        // notification keeps its own intent extras under FLAG_UPDATE_CURRENT; two messages in the
        // same millisecond share an id and the later one replaces the earlier.
        int notificationId = (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(this, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The collapsed line shows alert; the expanded view shows fullText when it is not empty,
        // else alert again.
        String text = StringUtils.isNotEmpty(message.fullText) ? message.fullText : message.alert;
        // Without a title the app name is used; auto-cancel removes the notification once it is
        // tapped.
        Notification notification = new NotificationCompat.Builder(this, SystemUtils.DEFAULT_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(StringUtils.isNotEmpty(message.title) ? message.title : getString(R.string.app_name))
                .setContentText(message.alert)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Counts the started and the resumed activities: the app is started while one is started and
     * resumed while one is resumed.
     */
    private class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof MainActivity) {
                // Set on creation of any MainActivity and cleared in onActivityDestroyed.
                isMainActivityCreated = true;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment: onAppStarted fires only on the change from 0 to 1. On Android the
            // next activity starts before the previous one stops, so moving from A to B counts 1,
            // 2, 1 and no start or stop is reported.
            if (startedActivities++ == 0 && applicationLifecycleListener != null) {
                applicationLifecycleListener.onAppStarted();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Unlike the start counter, this one drops to 0 between screens: A pauses (1 to 0,
            // onAppPaused) before B resumes (0 to 1, onAppResumed), so pause and resume are
            // reported at every switch of activity.
            if (resumedActivities++ == 0 && applicationLifecycleListener != null) {
                applicationLifecycleListener.onAppResumed();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (--resumedActivities == 0 && applicationLifecycleListener != null) {
                applicationLifecycleListener.onAppPaused();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // onAppStopped fires only when the last started activity stops, that is, when the app
            // has left the foreground.
            if (--startedActivities == 0 && applicationLifecycleListener != null) {
                applicationLifecycleListener.onAppStopped();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof MainActivity) {
                isMainActivityCreated = false;
            }
        }
    }
}
