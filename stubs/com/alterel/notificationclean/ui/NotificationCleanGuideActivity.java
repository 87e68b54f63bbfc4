package com.alterel.notificationclean.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * Stand-in for the notification-clean module's guide screen: shows its title only.
 */
public class NotificationCleanGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.main_tools_notification_clean);
        setContentView(title);
    }
}
