package com.alterel.hpsharelib.base.util.system;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * The app's AsyncTask executors: its background tasks run on the platform's shared pool.
 */
public class AsyncTaskEx {

    /**
     * Every AsyncTask in the process shares this pool, so long jobs on it delay the others.
     */
    public static final Executor THREAD_POOL_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
}
