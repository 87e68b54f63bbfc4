package com.alterel.notificationclean.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * Stand-in for the notification-clean module's settings screen: shows its title only.
 */
public class NotificationDisturbSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.notification_disturb_setting_title);
        setContentView(title);
    }
}
