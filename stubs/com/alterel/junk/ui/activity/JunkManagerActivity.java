package com.alterel.junk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * Stand-in for the junk manager's main screen (junk plugin): shows its title only.
 */
public class JunkManagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.junk_manager_title);
        setContentView(title);
    }
}
