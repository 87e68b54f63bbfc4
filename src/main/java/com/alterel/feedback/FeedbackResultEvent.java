package com.alterel.feedback;

import client.core.model.Event;

/**
 * The feedback server's answer to one upload: its body, or null when the upload failed.
 */
public class FeedbackResultEvent extends Event {

    private final String response;
    /**
     * Fixed at false; no constructor or setter changes it.
     */
    private final boolean ignored = false;

    public FeedbackResultEvent(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }

    public boolean isIgnored() {
        return ignored;
    }
}
