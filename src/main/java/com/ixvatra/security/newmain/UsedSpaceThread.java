package com.ixvatra.security.newmain;

/**
 * Measures the storage and memory use for the junk screen's extras, off the main thread.
 */
class UsedSpaceThread extends Thread {
    final NewMainFragment fragment;
    final int mode;

    UsedSpaceThread(NewMainFragment fragment, String name, int mode) {
        super(name);
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The field is cleared in finally, so it goes back to null even when the measurement
        // throws.
        try {
            fragment.refreshStorageUsage();
        } finally {
            fragment.mUsedSpaceThread = null;
        }
    }
}
