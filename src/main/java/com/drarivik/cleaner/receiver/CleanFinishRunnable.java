/*
 * Passes a finished process clean to the receiver along with the notifier's context. The released
 * memory is multiplied by 1048576 (1024 x 1024) and cut to a long, so 1.5 becomes 1572864.
 */
package com.drarivik.cleaner.receiver;

import com.alterel.hpsharelib.boost.boostengine.data.ProcessCleanModel;

class CleanFinishRunnable implements Runnable {
    CleanFinishRunnable(ProcessCleanNotifier notifier, ProcessCleanModel model) {
        this.notifier = notifier;
        this.processCleanModel = model;
    }

    final ProcessCleanNotifier notifier;
    final ProcessCleanModel processCleanModel;

    public void run() {
        this.notifier.receiver.onCleanFinished(this.notifier.context, (long) (this.processCleanModel.getReleaseMemory() * 1048576.0f));
    }
}
