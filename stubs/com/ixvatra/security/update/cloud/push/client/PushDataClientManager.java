package com.ixvatra.security.update.cloud.push.client;

import com.cm.plugincluster.common.PushDataClientObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cloud-config push client: keeps its observers, but no cloud data is ever
 * pushed here, so none is told.
 */
public class PushDataClientManager {

    private static final PushDataClientManager INSTANCE = new PushDataClientManager();

    private final List<PushDataClientObserver> observers = new ArrayList<PushDataClientObserver>();

    public static PushDataClientManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerObserver(PushDataClientObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unregisterObserver(PushDataClientObserver observer) {
        observers.remove(observer);
    }
}
