package com.ixvatra.security;

import android.app.Application;
import android.util.Log;

/**
 * Base Application of MainEntry: holds the process name and answers whether this is the UI
 * process.
 */
public class InsetMainEntry extends Application {

    protected String mProcName;

    public InsetMainEntry() {
        super();
    }

    /**
     * The UI process carries the package name; false while the name is not known yet.
     */
    public boolean isUIProcess() {
        // Exact match only: a name with a suffix such as `:service` is never the UI process.
        return mProcName != null && mProcName.equals(getPackageName());
    }

    /**
     * No plugin-update service ships in this build, so nothing is started.
     */
    public void launchPluginUpdateService() {
        Log.d("InsetMainEntry", "no plugin update service in " + mProcName);
    }
}
