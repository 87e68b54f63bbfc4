/*
 * Handler on a given looper that records the battery baseline. On a message whose what is 100, it
 * takes a snapshot from the receiver, logs it and copies its counters into the static unplug
 * snapshot, which ProcessAnalityReportRunnable later subtracts from. Other message codes and a
 * null snapshot leave the baseline unchanged.
 */
package com.drarivik.cleaner.receiver;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class UnplugMessageHandler extends Handler {
    UnplugMessageHandler(BatteryInfoReceiver batteryInfoReceiver, Looper looper) {
        super(looper);
        this.receiver = batteryInfoReceiver;
    }

    final BatteryInfoReceiver receiver;
    public void handleMessage(Message msg) {
        if (100 == msg.what) {
            BatteryInfoReceiver.BatteryStatSnapshot snapshot = this.receiver.takeSnapshot();
            if (snapshot != null) {
                BatteryInfoReceiver.log("UNPLUG_MSG_ID " + snapshot.toString());
                // Fields are copied into the existing object rather than replacing it, so code
                // that already holds the unplugSnapshot reference sees the new values.
                BatteryInfoReceiver.unplugSnapshot.foreTime = snapshot.foreTime;
                BatteryInfoReceiver.unplugSnapshot.totalTime = snapshot.totalTime;
                BatteryInfoReceiver.unplugSnapshot.sentBytes = snapshot.sentBytes;
                BatteryInfoReceiver.unplugSnapshot.receivedBytes = snapshot.receivedBytes;
                BatteryInfoReceiver.unplugSnapshot.wakeTime = snapshot.wakeTime;
                BatteryInfoReceiver.unplugSnapshot.wakeCount = snapshot.wakeCount;
                BatteryInfoReceiver.unplugSnapshot.useTotalTime = snapshot.useTotalTime;
            }
        }
    }
}
