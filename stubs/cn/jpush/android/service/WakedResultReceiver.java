package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the JPush SDK's wake receiver: the broadcast that tells the app it was woken turns
 * into {@link #onWake(int)} with the wake type from the int extra {@code wake_type} (this stand-in's
 * own name); the base {@code onWake} does nothing.
 */
public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(intent.getIntExtra("wake_type", 0));
    }

    public void onWake(int wakeType) {
    }
}
