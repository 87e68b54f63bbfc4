package com.alterel.base.crash;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alterel.hpsharelib.base.util.system.PackageUtils;
import com.ixvatra.security.AppEnv;

/**
 * Debug aid of debuggable builds: while this service runs, every activity's lifecycle step is
 * logged, so a crash report can be matched with the screens that led to it.
 */
public class CMActivityMoniter extends Service {

    private ActivityLifecycleLogger logger;

    /**
     * The monitor runs only in a debuggable build.
     */
    public boolean isEnabled() {
        // onCreate does not check this; the caller decides whether to start the service.
        return PackageUtils.isSelfDebuggable(AppEnv.getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered with the Application, so activities of the whole process are logged until
        // onDestroy.
        logger = new ActivityLifecycleLogger();
        ((Application) getApplicationContext()).registerActivityLifecycleCallbacks(logger);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound; binding is refused.
        return null;
    }

    /**
     * Also called by the main screen on an instance it never started, which has nothing to stop.
     */
    @Override
    public void onDestroy() {
        // Null when onCreate never ran or onDestroy already ran, so the logger is unregistered at
        // most once.
        if (logger != null) {
            ((Application) getApplicationContext()).unregisterActivityLifecycleCallbacks(logger);
            logger = null;
        }
        super.onDestroy();
    }
}
