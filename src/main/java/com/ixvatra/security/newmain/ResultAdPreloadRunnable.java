package com.ixvatra.security.newmain;

import com.ixvatra.security.task.BaseRunnable;

/**
 * Preloads the result page's ads in the task queue.
 */
class ResultAdPreloadRunnable extends BaseRunnable {
    final NewMainFragment fragment;

    ResultAdPreloadRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only forwards to the fragment. The task queue decides when it runs.
     */
    @Override
    public void run() {
        fragment.preloadResultPageAd();
    }
}
