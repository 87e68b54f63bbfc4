/*
 * Starts the main activity's invitation screen once plugin initialisation reports success,
 * whatever id it carries.
 */
package com.ixvatra.security.main;

import com.plug.init.InitListener;

class MainInitListener extends InitListener {
    final MainActivity activity;

    MainInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitSuccess(int tempId) {
        this.activity.startInvitationActivity();
    }
}
