/*
 * Logging contract with verbose, debug, info, warn and error methods, each in plain and
 * format-with-arguments forms; error can also take a Throwable.
 */
package com.telsaria.china.log;

public interface Logger {

    void v(String msg);

    void v(String msg, Object... args);

    void d(String msg);

    void d(String msg, Object... args);

    void i(String msg);

    void i(String msg, Object... args);

    void w(String msg);

    void w(String msg, Object... args);

    void e(String msg);

    void e(String msg, Object... args);

    void e(String msg, Throwable t);

    void e(String msg, Throwable t, Object... args);

    void setName(String name);
}
