package com.ixvatra.security.main.event;

import client.core.model.Event;

/**
 * Asks the home page to show its next tip banner: the screen it comes from and, optionally, the
 * tip's own data.
 */
public class MainTipsEvent extends Event {

    private final int from;
    /**
     * May be null when the tip has no data of its own.
     */
    private final Object tipsData;

    public MainTipsEvent(int from, Object tipsData) {
        this.from = from;
        this.tipsData = tipsData;
    }

    public int getFrom() {
        return from;
    }

    public Object getTipsData() {
        return tipsData;
    }
}
