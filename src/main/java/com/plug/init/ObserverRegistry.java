package com.plug.init;

import com.plug.observer.PluginInitObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps init observers strongly referenced, so an observer outlives the caller that made it.
 */
public class ObserverRegistry {

    private final List<PluginInitObserver> observers = new CopyOnWriteArrayList<PluginInitObserver>();

    /**
     * Keeps the observer and hands the same one back.
     */
    public PluginInitObserver register(PluginInitObserver observer) {
        // Observers are never removed, and registering the same one twice keeps two entries.
        observers.add(observer);
        return observer;
    }
}
