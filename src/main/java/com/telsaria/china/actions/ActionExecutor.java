/*
 * Runs an Action either directly or on a pooled background task. The context it passes to that
 * task comes from app-scope injection.
 */
package com.telsaria.china.actions;

import android.content.Context;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.os.EventAsyncTask;

/**
 * Runs actions: {@link #execute} on the caller's thread, {@link #executeAsync} on a pooled thread with its
 * result published on the bus under the task id.
 */
public class ActionExecutor {
    protected Context context;

    public ActionExecutor() {
        MetaHelper.inject(this);
    }

    public <R> R execute(Action<R> action) {
        // Runs on the calling thread, so a long action called from the main thread blocks it until
        // execute returns.
        return action.execute();
    }

    public void executeAsync(final Action<?> action, int taskId) {
        // Passes the injected context and the task id to the task; the action's return value
        // becomes the task's result.
        new EventAsyncTask<Void, Void, Object>(context, taskId) {
            @Override
            protected Object doInBackground(Void... params) {
                return action.execute();
            }
        }.executeFromPool();
    }
}
