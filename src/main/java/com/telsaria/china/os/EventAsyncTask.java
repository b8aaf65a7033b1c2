/*
 * Turns AsyncTask callbacks into event-bus messages. Subclasses do their work in doInBackground,
 * and each progress update and the final result are published on the shared EventBus, tagged with
 * the task id and the optional Bundle. Listeners match events by that id instead of holding a
 * reference to the task.
 */
package com.telsaria.china.os;

import android.content.Context;
import android.os.Bundle;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.BaseMessage;

public abstract class EventAsyncTask<Params, Progress, Result> extends ChinaAsyncTask<Params, Progress, Result> {
    /**
     * Both constructors overwrite this default, so -1 is never published.
     */
    protected int id = -1;

    protected EventBus bus;
    private Bundle data;

    public EventAsyncTask(Context context, int id) {
        this.id = id;
        bus = MetaHelper.bus();
    }

    protected EventAsyncTask(Context context, int id, Bundle data) {
        this(context, id);
        this.data = data;
    }

    @Override
    final protected void onPostExecute(Result result) {
        bus.publish(new AsyncTaskResultEvent<>(id, data, result));
    }

    @Override
    final protected void onProgressUpdate(Progress... values) {
        bus.publish(new AsyncTaskProgressEvent<>(id, data, values));
    }

    public static class AsyncTaskProgressEvent<Progress> extends BaseMessage {
        private int id;
        private Bundle data;
        private Progress[] progress;

        /**
         * Private, so only the enclosing task can create these events.
         */
        private AsyncTaskProgressEvent(int id, Bundle data, Progress... progress) {
            // The id goes to BaseMessage as well as to the local field.
            super(id);

            this.id = id;
            this.data = data;
            this.progress = progress;
        }

        public Progress[] getProgress() {
            return this.progress;
        }

        public int getId() {
            return id;
        }

        public Bundle getData() {
            return data;
        }
    }

    public static class AsyncTaskResultEvent<Result> extends BaseMessage {
        private int id;
        private Bundle data;
        private Result result;

        private AsyncTaskResultEvent(int id, Bundle data, Result result) {
            super(id);

            this.id = id;
            this.data = data;
            this.result = result;
        }

        public Result getResult() {
            return result;
        }

        public int getId() {
            return id;
        }

        public Bundle getData() {
            return data;
        }
    }
}
