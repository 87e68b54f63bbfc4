package com.ixvatra.security.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * Runs the app's background tasks one after the other, in the order they were posted, on one
 * worker thread ("TaskScheduler"). A task that throws is logged and the next one still runs.
 */
public class TaskScheduler {

    private static TaskScheduler sInstance;

    private final Handler mHandler;
    private final com.plug.task.TaskScheduler mWrapper = new com.plug.task.TaskScheduler();

    private TaskScheduler() {
        HandlerThread thread = new HandlerThread("TaskScheduler", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public static synchronized TaskScheduler getInstance() {
        if (sInstance == null) {
            sInstance = new TaskScheduler();
        }
        return sInstance;
    }

    public void post(BaseRunnable task) {
        mHandler.post(mWrapper.wrap(task));
    }

    /**
     * The kind names the task's group (1 ad preload, 5 update check, 9 startup work); it does not
     * change the order.
     */
    public void post(BaseRunnable task, int kind) {
        post(task);
    }
}
