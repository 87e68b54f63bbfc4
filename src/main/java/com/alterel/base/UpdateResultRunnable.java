package com.alterel.base;

/**
 * The main-thread half of an update check: shows the result of its task.
 */
class UpdateResultRunnable implements Runnable {
    final UpdateCheckTask task;
    final String latest;

    UpdateResultRunnable(UpdateCheckTask task, String latest) {
        this.task = task;
        this.latest = latest;
    }

    @Override
    public void run() {
        // Runs on the main looper, using the context and callback of the task that did the fetch.
        UpdateHelper.onChecked(task.context, task.callback, latest);
    }
}
