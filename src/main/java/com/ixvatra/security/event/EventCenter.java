package com.ixvatra.security.event;

import client.core.model.Event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's in-process event bus: listeners register with a priority, and a posted event reaches
 * them from the highest priority down, on the posting thread.
 */
public class EventCenter {

    /**
     * Told each posted event.
     */
    public interface EventListener {
        void onEvent(Event event);
    }

    private static final EventCenter INSTANCE = new EventCenter();

    private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();
    private final List<Integer> priorities = new CopyOnWriteArrayList<Integer>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(EventListener listener, int priority) {
        int index = 0;
        while (index < priorities.size() && priorities.get(index) >= priority) {
            index++;
        }
        listeners.add(index, listener);
        priorities.add(index, priority);
    }

    public void post(Event event) {
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    /**
     * Drops every listener, as the main screen does when the app exits.
     */
    public synchronized void clear() {
        listeners.clear();
        priorities.clear();
    }
}
