/*
 * Runs REST actions in the background and reports their progress to registered observers. A
 * subclass wraps an Action in an ActiveModelTask and passes it to execute, which records the task
 * in runningTasks and starts it. The task announces its start, runs the action through the
 * injected ActionExecutor on its own single-thread executor, and then reports success or failure
 * under its task id. Observers that register late are told about tasks still working, and release
 * cancels every recorded task.
 */
package com.telsaria.sherlock.mobile.client.model;

import android.database.Observable;
import android.os.AsyncTask;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.os.SimpleAsyncTask;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ActiveModel {
    protected ClientRestManager restManager;
    protected ActionExecutor actionExecutor;
    protected Logger logger;

    private final ModelObservable observable = new ModelObservable();
    /**
     * Tasks are added by execute and removed only by release, so finished tasks stay here;
     * registerObserver checks isWorking to skip them.
     */
    private final Set<ActiveModelTask> runningTasks;

    public ActiveModel() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        runningTasks = new HashSet<ActiveModelTask>(0);
    }

    protected static void execute(ActiveModel model, ActiveModelTask task) {
        model.addTask(task);
        task.execute();
    }

    /**
     * Release model and all its running tasks.
     */
    public void release() {
        // Each cancel shuts down the task's executor and closes its REST connections, and each
        // runs in its own SimpleAsyncTask. The set is cleared right away, without waiting for
        // those cancels to finish.
        for (final ActiveModelTask runningTask : runningTasks) {
            new SimpleAsyncTask() {
                @Override
                protected Void doInBackground(Object... params) {
                    runningTask.cancel();
                    return null;
                }
            }.executeFromPool();
        }
        runningTasks.clear();
    }

    private void addTask(final ActiveModelTask task) {
        runningTasks.add(task);
    }

    /**
     * Register observer to be notified about activity status
     *
     * @param observer - {@link com.telsaria.sherlock.mobile.client.model.ActiveModel.Observer}
     */
    public void registerObserver(final Observer observer) {
        // Android's Observable throws IllegalStateException for an observer that is already
        // registered; alreadyRegisterObserver lets a caller check that first. Replaying
        // onTaskStarted for the tasks still working lets a late observer see the starts it missed.
        observable.registerObserver(observer);

        for (ActiveModelTask task : runningTasks) {
            if (task.isWorking()) {
                observer.onTaskStarted(task.getTaskId());
            }
        }
    }

    public boolean alreadyRegisterObserver(final Observer observer) {
        return observable.alreadyRegister(observer);
    }

    /**
     * Unregister observer
     *
     * @param observer - {@link com.telsaria.sherlock.mobile.client.model.ActiveModel.Observer}
     */
    public void unregisterObserver(final Observer observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Observable entity
     */
    private class ModelObservable<WsResult extends RestActionResult> extends Observable<Observer> {

        /**
         * These callbacks run on the calling thread: notifyStarted on whoever calls execute, and
         * the other two from onPostExecute on the main thread.
         */
        public void notifyStarted(final int taskId) {
            for (Observer observer : mObservers) {
                observer.onTaskStarted(taskId);
            }
        }

        public void notifySucceeded(final WsResult result, final int taskId) {
            for (Observer observer : mObservers) {
                observer.onTaskSucceeded(result, taskId);
            }
        }

        public void notifyFailed(final WsResult result, final int taskId) {
            for (Observer observer : mObservers) {
                observer.onTaskFailed(result, taskId);
            }
        }

        public boolean alreadyRegister(Observer observer) {
            return mObservers.contains(observer);
        }
    }

    /**
     * Observer to be notified about activity status
     */
    public interface Observer {

        void onTaskFailed(RestActionResult result, int taskId);

        void onTaskStarted(int taskId);

        void onTaskSucceeded(RestActionResult result, int taskId);
    }

    /**
     * Each instance owns a single-thread executor and a working flag. execute is ignored only
     * while this same instance is working, so separate instances run in parallel.
     */
    public class ActiveModelTask<Result extends RestActionResult> {

        private Action<Result> action;
        private Task task;
        private boolean isWorking;
        private ExecutorService executorService;
        private int taskId;
        private String threadName;

        public ActiveModelTask(Action<Result> action, String name, int taskId) {
            this.action = action;
            threadName = name;
            this.taskId = taskId;
            executorService = Executors.newSingleThreadExecutor();
        }

        public void setAction(Action<Result> action) {
            this.action = action;
        }

        public boolean isWorking() {
            return isWorking;
        }

        public int getTaskId() {
            return taskId;
        }

        public void execute() {
            if (isWorking) {
                return;
            }

            // The start is announced before the work is queued, so onTaskStarted comes before the
            // matching success or failure callback.
            observable.notifyStarted(taskId);

            isWorking = true;
            task = new Task();
            task.executeOnExecutor(executorService);
        }

        public void cancel() {
            if (isWorking) {
                // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so
                // observers get no success or failure callback for a cancelled task.
                executorService.shutdownNow();
                task.cancel(true);
                isWorking = false;
                restManager.closeConnections(threadName);
            }
        }

        public class Task extends AsyncTask<Void, Void, Result> {

            @Override
            protected Result doInBackground(final Void... params) {
                Preconditions.checkNotNull(action);
                // The worker thread takes threadName, the same name that cancel passes to
                // restManager.closeConnections.
                if (threadName != null) Thread.currentThread().setName(threadName);
                return actionExecutor.execute(action);
            }

            @Override
            protected void onPostExecute(final Result result) {
                isWorking = false;
                // The used executor is shut down and replaced so that this task can be executed
                // again.
                executorService.shutdown();
                executorService = Executors.newSingleThreadExecutor();
                // Success needs a non-null result that reports isSuccessful and carries a non-null
                // value. Anything else calls onTaskFailed, possibly with a null result.
                if (result != null && result.isSuccessful() && result.value != null) {
                    observable.notifySucceeded(result, taskId);
                } else {
                    observable.notifyFailed(result, taskId);
                }
            }
        }
    }
}
