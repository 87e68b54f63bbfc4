package com.ixvatra.security;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.alterel.hpsharelib.base.CommendUtils;
import com.cm.plugincluster.alterel.base.util.system.LanguageCountry;

/**
 * Per-process environment and holder of the global context. MainEntry builds exactly one subclass
 * per process; the static accessors answer its Application once set, else the base context (so
 * they already work during attachBaseContext).
 */
public abstract class AppEnv extends ContextWrapper {

    private static final String TAG = "AppEnv";
    private static AppEnv sInstance;

    protected Context appContext;
    private String mProcessName;
    private MainEntry mApplication;
    private long mStartTime;

    /**
     * ContextWrapper starts with no base, so attachContext must run before any Context call on
     * this object.
     */
    public AppEnv() {
        super(null);
    }

    public static AppEnv getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        // Null until attachContext has run in this process.
        return sInstance == null ? null : sInstance.getApplicationContext();
    }

    /** The same application context as {@link #getContext()}. */
    public static Context getAppContext() {
        return getContext();
    }

    /** The process's Application, once MainEntry has set it. */
    public static MainEntry getApplication() {
        return sInstance == null ? null : sInstance.mApplication;
    }

    @Override
    public Context getApplicationContext() {
        return mApplication != null ? mApplication : getBaseContext();
    }

    /**
     * Sets the base context and makes this the process's environment.
     */
    public void attachContext(Context base) {
        // The base is attached before the instance is published, so getContext never sees an
        // environment without a base.
        attachBaseContext(base);
        appContext = base;
        sInstance = this;
    }

    /**
     * The language and country the app shows.
     */
    public LanguageCountry getLocaleSetting() {
        // Goes through getApplicationContext, so it reads through the Application once
        // setApplication has run.
        return CommendUtils.getLanguageSelected(getApplicationContext());
    }

    public void setProcessName(String processName) {
        mProcessName = processName;
    }

    public void setApplication(MainEntry application) {
        mApplication = application;
        // From here on, appContext follows the Application instead of the base context.
        appContext = application;
    }

    /**
     * Early hook of a process that starts its work before onCreate (the service process); nothing
     * in this build needs more than the record.
     */
    public void initForProcess(boolean ui, boolean service) {
        Log.d(TAG, mProcessName + " init for process ui=" + ui + " service=" + service);
    }

    public void beforeCreate() {
    }

    /**
     * The order is fixed: base, plugin, then process modules.
     */
    public void onCreate() {
        initBaseModules();
        initPluginModules();
        initProcessModules();
        // The start time is taken after the three init steps, so onInitFinished logs when init
        // ended, not when the process began.
        setStartTime(System.currentTimeMillis());
        onInitFinished();
    }

    public void onTerminate() {
    }

    /** Modules every process needs; subclasses add theirs. */
    protected void initBaseModules() {
    }

    /** Plugin modules of this process. */
    protected void initPluginModules() {
    }

    /** Modules of this process kind. */
    protected void initProcessModules() {
    }

    /** Work that may run after start, off the main thread. */
    protected void initDeferredModules() {
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void onInitFinished() {
        Log.d(TAG, mProcessName + " init finished, started at " + mStartTime);
    }
}
