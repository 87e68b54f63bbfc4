package com.alterel.base.util.concurrent;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * The one shared background worker: a HandlerThread named "BackgroundThread", started on first use.
 */
public final class BackgroundThread extends HandlerThread {

    private static BackgroundThread sInstance;
    private static Handler sHandler;

    private BackgroundThread() {
        super("BackgroundThread", Process.THREAD_PRIORITY_BACKGROUND);
    }

    /**
     * Synchronized so that two first callers cannot start two threads. The handler is built after
     * start(), since getLooper waits until the looper exists.
     */
    public static synchronized Handler getHandler() {
        if (sInstance == null) {
            sInstance = new BackgroundThread();
            sInstance.start();
            sHandler = new Handler(sInstance.getLooper());
        }
        return sHandler;
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * Drops the runnable if it is still waiting in the queue.
     */
    public static void removeTask(Runnable runnable) {
        // Has no effect on a runnable that is already running.
        getHandler().removeCallbacks(runnable);
    }

    /**
     * Raises the worker to the default priority while its work is wanted at once, and puts it back
     * to background priority otherwise, so it does not compete with the screen being shown.
     */
    public static void changePriority(boolean raise) {
        // Makes sure the thread exists and has started before its id is read.
        getHandler();
        Process.setThreadPriority(sInstance.getThreadId(),
                raise ? Process.THREAD_PRIORITY_DEFAULT : Process.THREAD_PRIORITY_BACKGROUND);
    }
}
