package com.alterel.service.location;

/**
 * Ends an update that got no fix in time.
 */
class LocationTimeoutRunnable implements Runnable {
    final LocationUpdateManager manager;

    LocationTimeoutRunnable(LocationUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Runs 30 seconds after the request unless a fix removed it first.
        manager.stop();
    }
}
