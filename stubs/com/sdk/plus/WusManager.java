package com.sdk.plus;

import android.app.Application;

/**
 * Stand-in for the wake-up SDK: keeps the registered classes, starts nothing and never throws.
 */
public class WusManager {

    private static final WusManager INSTANCE = new WusManager();

    private Class<?> mUserActivity;
    private Class<?> mUserService;
    private Application mApplication;

    public static WusManager getInstance() {
        return INSTANCE;
    }

    public void registerUserActivity(Class<?> activity) {
        mUserActivity = activity;
    }

    public void registerUserService(Class<?> service) {
        mUserService = service;
    }

    public void init(Application application) throws Exception {
        mApplication = application;
    }
}
