package com.ixvatra.security.main;

import client.core.model.Event;

import com.alterel.hpsharelib.base.activity.EventDeliverRunnable;
import com.ixvatra.security.event.EventCenter;

/**
 * Hands each event of the app's event center to the main screen on the main thread.
 */
class MainEventListener implements EventCenter.EventListener {
    final MainActivity activity;

    MainEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Event event) {
        // runOnUiThread runs the delivery at once when called on the main thread, and otherwise
        // queues it there.
        activity.runOnUiThread(new EventDeliverRunnable(activity, event));
    }
}
