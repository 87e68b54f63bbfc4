package com.ixvatra.security.update.push;

import android.content.Context;

import com.ixvatra.security.update.push.registration.PushRegistrar;

/**
 * Owner of the push registration: {@link #init(Context)} creates the registrar, which keeps the
 * stored reg id as the old one, and starts it.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    /** The registrar of the latest init, kept for the push callbacks. */
    PushRegistrar registrar;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        // Each call builds a fresh registrar. The previous one is dropped without being stopped.
        PushRegistrar pushRegistrar = new PushRegistrar();
        pushRegistrar.init(context);
        pushRegistrar.onStart();
        // Set only after onStart, so until the new registrar has started, the field still holds
        // the previous one.
        registrar = pushRegistrar;
    }

    /**
     * Runs the push registration again, so that the push server hears of the new permission state.
     * It is reached only while the third-party plugin (feature 20) is built in.
     */
    public void syncState(Context context) {
        init(context);
    }
}
