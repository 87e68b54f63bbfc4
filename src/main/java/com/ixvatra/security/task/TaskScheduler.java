package com.ixvatra.security.task;

import com.alterel.base.util.concurrent.BackgroundThread;

/**
 * Runs the app's background tasks one after the other, in the order they were posted, on the app's
 * one background worker ({@link BackgroundThread}). A task that throws is logged and the next one
 * still runs.
 */
public class TaskScheduler {

    private static TaskScheduler sInstance;

    private final com.plug.task.TaskScheduler mWrapper = new com.plug.task.TaskScheduler();

    private TaskScheduler() {
    }

    /**
     * This is synchronized so that two threads asking at the same moment still share one instance.
     */
    public static synchronized TaskScheduler getInstance() {
        if (sInstance == null) {
            sInstance = new TaskScheduler();
        }
        return sInstance;
    }

    public void post(BaseRunnable task) {
        // The wrapper is what logs a task that throws, which lets the worker go on to the next
        // task.
        BackgroundThread.post(mWrapper.wrap(task));
    }

    /**
     * The kind names the task's group (1 ad preload, 5 update check, 9 startup work); it does not
     * change the order.
     */
    public void post(BaseRunnable task, int kind) {
        post(task);
    }
}
