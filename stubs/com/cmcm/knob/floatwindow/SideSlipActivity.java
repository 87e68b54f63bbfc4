package com.cmcm.knob.floatwindow;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * Stand-in for the side-slip news screen of the float-window module, which the news home-screen
 * shortcut opens: shows its title only.
 */
public class SideSlipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.setting_news_hot);
        setContentView(title);
    }
}
