package com.alterel.boost.acc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * Stand-in for the battery saver's main screen: shows its title only.
 */
public class AppStandbyMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.main_tools_battery_saver);
        setContentView(title);
    }
}
