/*
 * Default uncaught-exception handler installed by ChinaApplication. It logs the crash, updates a
 * stored cause in preferences, and publishes FatalErrorEvent and then BeforeKillAppEvent on the
 * bus. Finally it hands the exception to the handler it replaced.
 */
package com.telsaria.china.app;

import android.content.SharedPreferences;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.BaseMessage;

public class ChinaExceptionHandler implements Thread.UncaughtExceptionHandler {

    protected Thread.UncaughtExceptionHandler defaultHandler;
    protected Logger logger;
    protected SharedPreferences prefs;

    public ChinaExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;

        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        String message = "unhandled exception!";
        logger.e(message, ex);

        // commit writes synchronously, so the change reaches storage before the process goes down.
        // For an exception thrown on thread main, the stored text looks like "[main]
        // java.lang.IllegalStateException: boom".
        if (prefs.contains(C.prefs.FATAL_ERROR_FORCE_CLOSE_CAUSE)) {
            // a cause is already stored: clear it
            prefs.edit().remove(C.prefs.FATAL_ERROR_FORCE_CLOSE_CAUSE).commit();
        } else {
            // otherwise store the cause of this exception
            prefs.edit().putString(C.prefs.FATAL_ERROR_FORCE_CLOSE_CAUSE, "[" + thread.getName() + "] " + ex.toString()).commit();
        }

        MetaHelper.bus().publish(new FatalErrorEvent(ex));
        MetaHelper.bus().publish(new BeforeKillAppEvent());

        defaultHandler.uncaughtException(thread, ex);
    }

    /**
     * Bus message carrying the throwable that reached the handler.
     */
    public static class FatalErrorEvent extends BaseMessage {

        private Throwable throwable;

        public FatalErrorEvent(Throwable throwable) {
            this.throwable = throwable;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }
}
