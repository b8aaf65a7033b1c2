/*
 * Base for units of work. Construction fills injected fields and loggers, so actionExecutor is
 * already set when execute runs, and nested actions go through that same executor.
 */
package com.telsaria.china.actions;

import com.telsaria.china.meta.MetaHelper;

/**
 * A unit of work returning R, run through {@link ActionExecutor}. Injected fields and loggers of the whole
 * subclass chain are filled when the action is constructed.
 */
public abstract class Action<R> {
    protected ActionExecutor actionExecutor;

    public Action() {
        // Runs inside the superclass constructor, before subclass field initializers, so a
        // subclass field with an explicit initializer would overwrite what injection put there.
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    protected abstract R execute();

    /** Runs a nested action on the same thread and returns its result. */
    protected <X> X executeAction(Action<X> action) {
        return actionExecutor.execute(action);
    }
}
