package com.ixvatra.security.main;

/**
 * Brings the home page to the front and refreshes it, a second after a re-entry intent.
 */
class DelayedIntentTask implements Runnable {
    final MainActivity activity;

    DelayedIntentTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mViewPager != null) {
            // false skips the scroll animation. With no pager yet, only the content is reloaded.
            activity.mViewPager.setCurrentItem(0, false);
        }
        activity.reloadMainContent();
    }
}
