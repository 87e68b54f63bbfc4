package com.plug.task;

/**
 * Wraps tasks so that a failing one is logged and does not take its thread down.
 */
public class TaskScheduler {

    /**
     * Each call returns a new wrapper bound to this scheduler; the task itself is not run here.
     */
    public Runnable wrap(Runnable task) {
        return new ScheduledTaskRunnable(this, task);
    }
}
