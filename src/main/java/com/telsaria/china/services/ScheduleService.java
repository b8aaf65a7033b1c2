/*
 * Abstract bound service that repeatedly runs execute() on a single-thread scheduled executor.
 * startScheduler creates the executor and schedules this Runnable with a fixed delay. run()
 * records the worker thread, skips execute() once the scheduler is cleared, terminated or its
 * thread interrupted, and passes any throwable to the configured handler. scheduleExecute adds
 * one-off runs on the same executor. stopScheduler, reached from stopService and onUnbind,
 * cancels, shuts down and waits for the executor before clearing it.
 */
package com.telsaria.china.services;

import android.content.Intent;

import com.telsaria.china.log.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class ScheduleService extends BaseService implements Runnable {
    /**
     * This field shadows BaseService.logger. ScheduleService_Metacode fills this one, and the
     * methods of this class read it.
     */
    protected Logger logger;
    /**
     * startScheduler resets this to null, and the first run() after a start sets it; stopScheduler
     * interrupts it if the executor will not terminate.
     */
    private Thread schedulerThread = null;
    private Thread.UncaughtExceptionHandler appExceptionHandler;
    /**
     * Volatile because run() on the worker thread reads it while start and stop assign it from
     * other threads. Null means not started.
     */
    protected volatile ScheduledExecutorService scheduler = null;
    /**
     * Refers to the task scheduled most recently: the periodic task after startScheduler, or the
     * one-off task after scheduleExecute.
     */
    protected Future<?> future;

    private String serviceName;

    public ScheduleService(String serviceName,
                           Thread.UncaughtExceptionHandler appExceptionHandler) {
        this.serviceName = serviceName;
        this.appExceptionHandler = appExceptionHandler;
    }

    protected ScheduleService(String serviceName) {
        // Thread.getUncaughtExceptionHandler returns the thread's own handler, or its ThreadGroup
        // when none was set.
        this(serviceName, Thread.currentThread().getUncaughtExceptionHandler());
    }

    @Override
    public final void run() {
        // Only the first run after a start records the thread, because the single-thread executor
        // runs every task on its one worker.
        if (schedulerThread == null) {
            schedulerThread = Thread.currentThread();
            schedulerThread.setName(serviceName); //just with debug purpose
        }
        // Guards runs queued before a stop. A cleared or terminated scheduler, or an interrupted
        // worker, skips execute() and only logs a warning.
        if (scheduler == null || scheduler.isTerminated() || schedulerThread.isInterrupted()) {
            logger.w("\"" + serviceName + "\" was terminated. ignore run()");
        } else {
            try {
                execute();
            } catch (Throwable e) {
                appExceptionHandler.uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    protected abstract void execute();

    protected void startScheduler(long initialDelay, long delay, TimeUnit timeUnit) {
        logger.v("startScheduler()");
        // Starting twice without a stop throws. stopScheduler clears the field, which allows a
        // restart.
        if (scheduler != null) {
            throw new IllegalStateException("already started");
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The next run begins delay units after the previous one ends. For example, initialDelay 0
        // and delay 30 SECONDS with a 5 s execute() give runs starting at 0, 35 and 70 s.
        future = scheduler.scheduleWithFixedDelay(this, initialDelay, delay, timeUnit);
        // Cleared so the next run() records this new executor's worker thread.
        schedulerThread = null;
        logger.d("\"" + serviceName + "\" started successfully (delay = " + delay + " " + timeUnit + ")");
    }

    /**
     * Synchronized so concurrent stops happen one after another. The second caller then finds
     * isStarted() false and returns.
     */
    protected synchronized void stopScheduler() {
        logger.v("stopScheduler()");
        if (!isStarted()) return;
        if (!scheduler.isShutdown()) {
            // cancel(true) interrupts the most recent task if it is running, and shutdown then
            // refuses new submissions.
            future.cancel(true);
            scheduler.shutdown();
        }
        try {
            // Waits up to 5 seconds; the boolean result is ignored because the terminated state is
            // checked below instead.
            scheduler.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            logger.w("can't wait termination. thread was interrupted");
        }
        // A worker still busy after the wait is interrupted, and run() checks that flag before
        // calling execute().
        if (!scheduler.isTerminated() && schedulerThread != null) {
            logger.w("can't terminate service. interrupting '" + schedulerThread.getName() + "' thread...");
            schedulerThread.interrupt();
        }
        // Cleared even when termination failed, so isStarted() turns false and startScheduler can
        // create a fresh executor.
        scheduler = null;
        logger.d("\"" + serviceName + "\" terminated");
    }

    public void stopService() {
        // Repeats the stopScheduler check so nothing is timed or logged when the service is
        // already stopped.
        if (!isStarted()) return;
        long time = System.currentTimeMillis();
        logger.d("stopping '%s' service. wait for task termination...", serviceName);
        stopScheduler();
        logger.d("done in " + (System.currentTimeMillis() - time) + " ms");
    }

    /**
     * @deprecated use scheduleExecute(long) with 0 as param: scheduleExecute(0)
     * @return true if scheduled or false if service is stopped or execution was rejected.
     */
    @Deprecated
    public boolean forceExecute() {
        return scheduleExecute(0);
    }

    /**
     * Schedule execution, but without affecting current scheduler timer.
     * @param millis timeout in milliseconds. In case of 0 - submits execution immediately.
     * @return true, except service is stopped or execution was rejected
     */
    public boolean scheduleExecute(long millis) {
        logger.v("scheduleExecute(ms = %d)", millis);
        if (!isStarted()) {
            return false;
        }
        try {
            // Zero submits for immediate execution. Any other value is a delay in milliseconds,
            // and the scheduled executor treats a negative delay as zero.
            if (millis == 0) {
                // One-off runs share the single worker with the periodic task, so they never
                // overlap it and do not shift its timer.
                future = scheduler.submit(this);
            } else {
                future = scheduler.schedule(this, millis, TimeUnit.MILLISECONDS);
            }
            return true;
        } catch (RejectedExecutionException e) {
            logger.w("force execution rejected!");
            return false;
        }
    }

    public boolean isStarted() {
        // An executor that is shut down but still finishing tasks still counts as started.
        return scheduler != null && !scheduler.isTerminated();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.v("onUnbind()");
        // Unbinding always stops the schedule before the superclass handles the unbind.
        stopScheduler();
        return super.onUnbind(intent);
    }

    public void setExceptionHandler(Thread.UncaughtExceptionHandler exceptionHandler) {
        appExceptionHandler = exceptionHandler;
    }
}
