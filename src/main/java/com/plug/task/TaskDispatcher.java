package com.plug.task;

import android.util.Log;

import com.alterel.base.util.concurrent.BackgroundThread;

/**
 * Runs start-up tasks on the shared BackgroundThread.
 */
public class TaskDispatcher {

    public static void dispatch(int type, Runnable task) {
        // The type only appears in the log and plays no part in choosing where the task runs.
        Log.d("TaskDispatcher", "dispatch task of type " + type);
        BackgroundThread.post(task);
    }
}
