/*
 * Listens to a process clean on behalf of a ToucherAppBroadcastReceiver. Scan results reported
 * before the finish are ignored. The finished model is posted to the given handler as a
 * CleanFinishRunnable, which reads the receiver and context back from this notifier, so delivery
 * runs on the handler's looper thread.
 */
package com.drarivik.cleaner.receiver;

import android.content.Context;
import android.os.Handler;

import com.alterel.hpsharelib.boost.boostengine.clean.IProcessCleanerToolNotify;
import com.alterel.hpsharelib.boost.boostengine.data.ProcessCleanModel;
import com.alterel.hpsharelib.boost.process.IProcessModel;

import java.util.List;

class ProcessCleanNotifier implements IProcessCleanerToolNotify {
    ProcessCleanNotifier(ToucherAppBroadcastReceiver toucherAppBroadcastReceiver, Handler handler, Context context) {
        this.receiver = toucherAppBroadcastReceiver;
        this.handler = handler;
        this.context = context;
    }

    final ToucherAppBroadcastReceiver receiver;
    final Handler handler;
    final Context context;

    public void onScanPreFinish(List<IProcessModel> processModelList) {
    }

    public void finishClean(final ProcessCleanModel processCleanModel) {
        this.handler.post(new CleanFinishRunnable(this, processCleanModel));
    }
}
