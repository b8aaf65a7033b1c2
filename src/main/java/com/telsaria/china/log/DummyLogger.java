/*
 * Logger that discards everything. Every method, setName included, has an empty body. The
 * format-with-arguments forms never run String.format, so a bad format or argument cannot throw
 * here.
 */
package com.telsaria.china.log;

public class DummyLogger implements Logger {

    @Override
    public void d(String msg) {

    }

    @Override
    public void d(String msg, Object... args) {

    }

    @Override
    public void e(String msg) {

    }

    @Override
    public void e(String msg, Throwable t) {

    }

    @Override
    public void e(String msg, Throwable t, Object... args) {

    }

    @Override
    public void e(String msg, Object... args) {

    }

    @Override
    public void i(String msg) {

    }

    @Override
    public void i(String msg, Object... args) {

    }

    @Override
    public void setName(String name) {

    }

    @Override
    public void v(String msg) {

    }

    @Override
    public void v(String msg, Object... args) {

    }

    @Override
    public void w(String msg) {

    }

    @Override
    public void w(String msg, Object... args) {

    }
}
