/*
 * Writes each log line to standard output, or to standard error for errors, prefixed by the level,
 * the current thread's name and the logger's name. Each formatted overload builds its text with
 * String.format and passes it to the plain-string method of the same level. The plain-string
 * methods do the printing under this logger's lock. The Throwable overloads print the message
 * first, then the stack trace.
 */
package com.telsaria.china.log;

import com.telsaria.china.utils.ReflectionUtils;

public class SysoutLogger implements Logger {

    /**
     * Null until a constructor or setName sets it; the first getMessage call then fills it once
     * from ReflectionUtils.getInvokerClassName, and later calls reuse that value.
     */
    protected String name;

    public SysoutLogger() {
    }

    public SysoutLogger(String name) {
        this.name = name;
    }

    /**
     * "%5s" pads the level to five characters, right-aligned: level "info", thread "main", name
     * "Foo" and message "hi" give " info[main, Foo] hi", while "trace", "debug" and "error" fill
     * the width exactly.
     */
    protected String getMessage(String level, String msg) {
        if (name == null)
            name = ReflectionUtils.getInvokerClassName();
        return String.format("%5s[%s, %s] %s", level, Thread.currentThread().getName(), name, msg);
    }

    @Override
    public synchronized void v(String msg) {
        System.out.println(getMessage("trace", msg));
    }

    @Override
    public void v(String msg, Object... args) {
        v(String.format(msg, args));
    }

    @Override
    public synchronized void d(String msg) {
        System.out.println(getMessage("debug", msg));
    }

    @Override
    public void d(String msg, Object... args) {
        d(String.format(msg, args));
    }

    @Override
    public synchronized void i(String msg) {
        System.out.println(getMessage("info", msg));
    }

    @Override
    public void i(String msg, Object... args) {
        i(String.format(msg, args));
    }

    @Override
    public synchronized void w(String msg) {
        System.out.println(getMessage("warn", msg));
    }

    @Override
    public void w(String msg, Object... args) {
        w(String.format(msg, args));
    }

    @Override
    public synchronized void e(String msg) {
        System.err.println(getMessage("error", msg));
    }

    @Override
    public void e(String msg, Object... args) {
        e(String.format(msg, args));
    }

    @Override
    public void e(String msg, Throwable t) {
        e(msg);
        t.printStackTrace();
    }

    @Override
    public void e(String msg, Throwable t, Object... args) {
        e(String.format(msg, args));
        t.printStackTrace();
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }
}
