package com.alterel.hpsharelib.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands a Home key press (system dialogs closed for the reason "homekey") to the resumed screen.
 */
class HomeKeyWatcher extends BroadcastReceiver {
    final EventBasedActivity activity;

    HomeKeyWatcher(EventBasedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other close reasons, such as the recent-apps key, are ignored.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            activity.dealHomeKey();
        }
    }
}
