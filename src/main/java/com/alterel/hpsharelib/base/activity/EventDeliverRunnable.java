package com.alterel.hpsharelib.base.activity;

import client.core.model.Event;

/**
 * Delivers one posted event to one activity on the main thread, unless it was destroyed meanwhile.
 */
public class EventDeliverRunnable implements Runnable {

    private final EventBasedActivity activity;
    private final Event event;

    public EventDeliverRunnable(EventBasedActivity activity, Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        // An event posted before onDestroy can still arrive after it; this check drops it.
        if (!activity.isDestroyed()) {
            activity.onEventInUiThread(event);
        }
    }
}
