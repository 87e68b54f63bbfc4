package com.ixvatra.security.newmain;

import com.ixvatra.security.AppEnv;
import com.ixvatra.security.task.BaseRunnable;
import com.ixvatra.security.update.UpdateChecker;
import com.ixvatra.security.update.UpdateTask;

/**
 * Checks the update server for a newer version and for an update the user may choose, in the
 * task queue.
 */
class UpdateCheckRunnable extends BaseRunnable {
    final NewMainFragment fragment;

    UpdateCheckRunnable(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * check only posts to the background thread, while UpdateTask runs here at once, so the two
     * checks may overlap.
     */
    @Override
    public void run() {
        new UpdateChecker(AppEnv.getContext()).check();
        new UpdateTask(4).run();
    }
}
