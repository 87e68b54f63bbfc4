package com.ixvatra.security.newmain;

import android.os.MessageQueue;

/**
 * Measures the storage once, when the main thread first goes idle after the first resume.
 */
class MainIdleHandler implements MessageQueue.IdleHandler {
    final NewMainFragment fragment;

    MainIdleHandler(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean queueIdle() {
        if (!fragment.mResumedOnce) {
            fragment.mResumedOnce = true;
            fragment.updateUsedSpace(0, 1);
        }
        return false;
    }
}
