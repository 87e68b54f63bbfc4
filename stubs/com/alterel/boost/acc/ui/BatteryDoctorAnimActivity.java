package com.alterel.boost.acc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * Stand-in for the battery saver module's power-save screen: shows its title only.
 */
public class BatteryDoctorAnimActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.battery_doctor_title);
        setContentView(title);
    }
}
