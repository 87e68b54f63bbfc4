package com.plug.task;

import android.util.Log;

/**
 * A task wrapped by TaskScheduler: runs it and logs, without rethrowing, what it throws.
 */
class ScheduledTaskRunnable implements Runnable {

    private final TaskScheduler owner;
    private final Runnable task;

    ScheduledTaskRunnable(TaskScheduler owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        // Catching Throwable, errors included, keeps a failing task from ending the thread that
        // runs it. The failure shows up only in the log.
        try {
            task.run();
        } catch (Throwable t) {
            Log.e("TaskScheduler", "task failed: " + task, t);
        }
    }
}
