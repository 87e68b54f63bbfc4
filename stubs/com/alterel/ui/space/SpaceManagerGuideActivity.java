package com.alterel.ui.space;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * Stand-in for the space manager's guide screen, which the home space card opens: shows its title
 * only.
 */
public class SpaceManagerGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.main_space_cleaning_item_title);
        setContentView(title);
    }
}
