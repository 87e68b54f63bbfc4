package com.ixvatra.security;

/**
 * Deferred start-up of the crash process, run off the main thread.
 */
class CrashProcessInitTask implements Runnable {

    private final CrashProcessApp owner;

    CrashProcessInitTask(CrashProcessApp owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Calls nothing but the owner's deferred modules and keeps no state of its own.
        owner.initDeferredModules();
    }
}
