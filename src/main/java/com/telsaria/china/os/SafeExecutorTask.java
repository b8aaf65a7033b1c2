package com.telsaria.china.os;

/**
 * Runs a task and passes any exception it throws to the uncaught exception handler
 * of the thread that created the task, then terminates the process.
 */
public abstract class SafeExecutorTask implements Runnable {
    /**
     * Captured when the task is constructed, so the handler belongs to the creating thread, not
     * the thread that later runs it.
     */
    protected final Thread.UncaughtExceptionHandler exceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable e) {
            exceptionHandler.uncaughtException(Thread.currentThread(), e);
        // Exits even if the handler returns normally, so no failed task leaves the process
        // running.
        System.exit(1);
        }
    }

    public abstract void execute();
}
