/*
 * Application base class that sets up MetaHelper in onCreate and then runs init once, unless a
 * subclass's initInstantly returns false. init covers injection, loggers, bus subscriptions, the
 * crash handler, the preferences initializer and crash reporting. The fatal-error and before-kill
 * events drop all of its bus subscriptions.
 */
package com.telsaria.china.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.SharedPreferencesInitializer;

import org.brooth.jeta.Lazy;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.metasitory.MapMetasitory;

public abstract class ChinaApplication extends Application {

    /**
     * Set before any setup step, so a second or reentrant init call returns at once. It never goes
     * back to false.
     */
    protected boolean inited = false;
    protected Logger logger;
    protected SubscriptionHandler subscriptionHandler;

    protected Lazy<SharedPreferencesInitializer> prefsInitializer;
    protected SharedPreferences prefs;
    private ChinaExceptionHandler exceptionHandler;

    @Override
    public void onCreate() {
        super.onCreate();

        initMetaHelper();

        if (initInstantly()) {
            init();
        }
    }

    public boolean isInited() {
        return inited;
    }

    public void init() {
        if (inited) {
            return;
        }
        inited = true;
        // Injection comes first so that prefsInitializer and prefs are set. Loggers must exist
        // before logger.d below.
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        logger.d("onCreate(UID: %d)", android.os.Process.myUid());
        subscriptionHandler = MetaHelper.registerSubscriber(this);
        // The handler is wrapped around the previous default here. getExceptionHandler creates it
        // lazily if init has not run.
        initExceptionHandler();
        prefsInitializer.get().init();
        setupCrashlytics();
    }

    protected void initMetaHelper() {
        MetaHelper.init(this);
        addMetasitoryContainers(MetaHelper.metasitory());
    }

    protected void initExceptionHandler() {
        Thread.UncaughtExceptionHandler defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        exceptionHandler = new ChinaExceptionHandler(defaultCrashHandler);
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }

    protected void setupCrashlytics() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    void onFatalErrorEvent(ChinaExceptionHandler.FatalErrorEvent event) {
        logger.v("onFatalErrorEvent()");

        clearBus();
    }

    protected void onBeforeKillAppEvent(BeforeKillAppEvent event) {
        logger.v("onBeforeKillAppEvent()");

        clearBus();
    }

    private void clearBus() {
        subscriptionHandler.unregisterAll();
    }

    public ChinaExceptionHandler getExceptionHandler() {
        // Creating it only when null avoids wrapping this class's own handler a second time.
        if (exceptionHandler == null) {
            initExceptionHandler();
        }
        return exceptionHandler;
    }

    protected void addMetasitoryContainers(MapMetasitory metasitory) {

    }

    /**
     * Subclasses that return false must call init themselves. Until then logger, prefs and the
     * exception handler stay null.
     */
    protected boolean initInstantly() {
        return true;
    }


}
