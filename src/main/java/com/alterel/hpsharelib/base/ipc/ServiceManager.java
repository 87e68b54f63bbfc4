/*
 * One shared map of service objects by name, with registerServices holding the lock. It copies
 * every entry in, and a repeated name replaces the earlier object.
 */
package com.alterel.hpsharelib.base.ipc;

import java.util.HashMap;
import java.util.Map;

/**
 * In-process table of named services.
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    private final Map<String, Object> mServices = new HashMap<String, Object>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerServices(Map<String, Object> services) {
        mServices.putAll(services);
    }
}
