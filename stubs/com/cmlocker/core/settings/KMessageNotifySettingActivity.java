package com.cmlocker.core.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * Stand-in for the locker module's settings screen, which the tools page's locker promote opens: shows its title only.
 */
public class KMessageNotifySettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.locker_screen_title);
        setContentView(title);
    }
}
