package com.alterel.hpsharelib.boost.boostengine.data;

/**
 * Stand-in for the process-killing engine's result cache. No boost scan runs on this host, so
 * there is never a cached result.
 */
public class BoostDataManager {

    private static final BoostDataManager INSTANCE = new BoostDataManager();

    public static BoostDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * The cached result of the task, or null when none was scanned.
     */
    public Object getResult(int task) {
        return null;
    }
}
