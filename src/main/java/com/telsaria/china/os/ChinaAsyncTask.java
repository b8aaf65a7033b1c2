package com.telsaria.china.os;

import android.os.AsyncTask;

import com.telsaria.china.meta.MetaHelper;

/**
 * Base task that injects its dependencies on construction, so subclasses see injected fields
 * before their own constructor bodies run.
 */
public abstract class ChinaAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public ChinaAsyncTask() {
        MetaHelper.inject(this);
    }

    // runs the task on the shared thread pool instead of the serial executor
    public AsyncTask<Params, Progress, Result> executeFromPool(Params... params) {
        return super.executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }
}
