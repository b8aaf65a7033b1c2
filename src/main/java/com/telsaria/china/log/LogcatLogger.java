/*
 * Logger that passes each message straight to Android logcat under one tag. The
 * format-with-arguments forms apply String.format and delegate to the single-message form.
 */
package com.telsaria.china.log;

import android.util.Log;

import com.telsaria.china.utils.ReflectionUtils;

/**
 * Logger for Android logcat system only.
 */
public class LogcatLogger implements Logger {

    /**
     * Holds the tag already prefixed with "#" by setName.
     */
    private String logTag;

    public LogcatLogger(String logTag) {
        // setName always assigns, so "Net" gives the tag "#Net" and a null name gives "#null".
        setName(logTag);
    }

    /**
     * Falls back to the invoker's class name only while the tag is still null.
     */
    public String getLogTag() {
        if (logTag == null) {
            logTag = ReflectionUtils.getInvokerClassName();
        }
        return logTag;
    }

    @Override
    public void v(String msg) {
        Log.v(getLogTag(), msg);
    }

    @Override
    public void v(String msg, Object... args) {
        v(String.format(msg, args));
    }

    @Override
    public void d(String msg) {
        Log.d(getLogTag(), msg);
    }

    @Override
    public void d(String msg, Object... args) {
        d(String.format(msg, args));
    }

    @Override
    public void i(String msg) {
        Log.i(getLogTag(), msg);
    }

    @Override
    public void i(String msg, Object... args) {
        i(String.format(msg, args));
    }

    @Override
    public void w(String msg) {
        Log.w(getLogTag(), msg);
    }

    @Override
    public void w(String msg, Object... args) {
        w(String.format(msg, args));
    }

    @Override
    public void e(String msg) {
        Log.e(getLogTag(), msg);
    }

    @Override
    public void e(String msg, Object... args) {
        e(String.format(msg, args));
    }

    @Override
    public void e(String msg, Throwable t) {
        // The throwable is passed to logcat, which appends its stack trace to the message.
        Log.e(getLogTag(), msg, t);
    }

    @Override
    public void e(String msg, Throwable t, Object... args) {
        e(String.format(msg, args), t);
    }

    @Override
    public void setName(String name) {
        logTag = "#" + name;
    }
}
