package com.ixvatra.security.event;

import client.core.model.Event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's in-process event registry: the main screen registers its listener here and clears it
 * when the app exits. Events reach the screens through EventBasedActivity.postEvent.
 */
public class EventCenter {

    /**
     * Told each event meant for the main screen.
     */
    public interface EventListener {
        void onEvent(Event event);
    }

    private static final EventCenter INSTANCE = new EventCenter();

    /**
     * Copy-on-write, so the list can be added to or cleared while another thread walks it.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the listener; the priority orders nothing in this build.
     */
    public void register(EventListener listener, int priority) {
        // Duplicates are kept: registering the same listener twice adds it twice.
        listeners.add(listener);
    }

    /**
     * Drops every listener, as the main screen does when the app exits.
     */
    public void clear() {
        listeners.clear();
    }
}
