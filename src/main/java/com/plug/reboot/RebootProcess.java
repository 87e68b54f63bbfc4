package com.plug.reboot;

import android.app.Application;
import android.util.Log;

/**
 * Entry of the {@code :reboot} process, which applies pending plugin upgrades; none is pending in
 * this build.
 */
public class RebootProcess {

    public static void onCreate(Application application) {
        // Only logs; nothing is read from the application.
        Log.d("RebootProcess", "no plugin upgrade pending");
    }
}
