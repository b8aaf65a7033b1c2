/*
 * Log4jLogger that also sends each line to Firebase Crashlytics. Every level method first lets the
 * parent write through log4j. It then records the same line, formatted by getMessage, as a
 * Crashlytics log entry. Format-with-arguments variants apply String.format and route through the
 * single-message method.
 */
package com.telsaria.china.log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsLogger extends Log4jLogger {

    /**
     * Obtained when the logger is constructed, not when it first logs.
     */
    private FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    public CrashlyticsLogger() {
        super();
    }

    public CrashlyticsLogger(Log4jContext context) {
        super(context);
    }

    public CrashlyticsLogger(String name, Log4jContext context) {
        super(name, context);
    }

    protected void log(LogLevel level, String msg) {
        // The parent's level check does not apply here, so Crashlytics receives the line even when
        // log4j filters it out.
        crashlytics.log(getMessage(level, name, msg));
    }

    protected void log(LogLevel level, String msg, Throwable t) {
        log(level, msg);
        crashlytics.recordException(t);
    }

    @Override
    public void v(String msg) {
        // The parent call runs first; its getLogger fills name when none was set, so the tag used
        // below is not null.
        super.v(msg);
        log(LogLevel.TRACE, msg);
    }

    @Override
    public void v(String msg, Object... args) {
        v(String.format(msg, args));
    }

    @Override
    public void d(String msg) {
        super.d(msg);
        log(LogLevel.DEBUG, msg);
    }

    @Override
    public void d(String msg, Object... args) {
        d(String.format(msg, args));
    }

    @Override
    public void i(String msg) {
        super.i(msg);
        log(LogLevel.INFO, msg);
    }

    @Override
    public void i(String msg, Object... args) {
        i(String.format(msg, args));
    }

    @Override
    public void w(String msg) {
        super.w(msg);
        log(LogLevel.WARN, msg);
    }

    @Override
    public void w(String msg, Object... args) {
        w(String.format(msg, args));
    }

    @Override
    public void e(String msg) {
        super.e(msg);
        log(LogLevel.ERROR, msg);
    }

    @Override
    public void e(String msg, Object... args) {
        e(String.format(msg, args));
    }

    @Override
    public void e(String msg, Throwable t) {
        // Only the message is recorded here; the throwable goes to log4j and logcat through the
        // parent.
        super.e(msg, t);
        log(LogLevel.ERROR, msg);
    }

    @Override
    public void e(String msg, Throwable t, Object... args) {
        e(String.format(msg, args), t);
    }
}
