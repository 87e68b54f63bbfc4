/*
 * A placeholder lottery screen whose static start helper launches it through ComponentUtils.
 */
package com.alterel.lottery.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alterel.hpsharelib.base.util.system.ComponentUtils;
import com.yh.android.cooler.R;

/**
 * Stand-in for the lottery module's screen: shows its title only.
 */
public class LotteryActivity extends Activity {

    public static void start(Context context) {
        ComponentUtils.startActivity(context, new Intent(context, LotteryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.lottery_title);
        setContentView(title);
    }
}
