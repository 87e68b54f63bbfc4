package com.ixvatra.security.main;

/**
 * Builds the main screen's other pages after the page that asked for them is in place: the
 * support library's pager runs its fragment transactions at once, and a page created inside one
 * cannot start another.
 */
class ContentLoadTask implements Runnable {
    final MainActivity activity;

    ContentLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs as its own task, so it starts only after the current transaction has finished.
        activity.ensureFragmentsLoaded();
    }
}
