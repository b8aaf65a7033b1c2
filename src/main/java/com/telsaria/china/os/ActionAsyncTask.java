/*
 * Runs one Action off the main thread through the injected ActionExecutor and returns its result,
 * optionally renaming the worker thread first so the work can be identified in thread dumps and
 * logs.
 */
package com.telsaria.china.os;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.meta.MetaHelper;

public class ActionAsyncTask<Result> extends ChinaAsyncTask<Void, Void, Result> {
    protected ActionExecutor executor;

    protected Action<Result> action;
    protected String threadName;

    public ActionAsyncTask(Context context, Action<Result> action) {
        this.action = action;
        MetaHelper.inject(this);
    }

    public ActionAsyncTask(Context context, Action<Result> action, String threadName) {
        this(context, action);
        this.threadName = threadName;
    }

    @Override
    protected Result doInBackground(Void... params) {
        // A null action fails here with NullPointerException before any executor call.
        Preconditions.checkNotNull(action);
        if (threadName != null) {
            // The name is not restored, so a pooled thread keeps it after the task ends.
            Thread.currentThread().setName(threadName);
        }
        return executor.execute(action);
    }
}
