package com.alterel.boost.process.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * Stand-in for the process manager's boost screen (boost plugin): shows its title only.
 */
public class ProcessManagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.process_manager_title);
        setContentView(title);
    }
}
