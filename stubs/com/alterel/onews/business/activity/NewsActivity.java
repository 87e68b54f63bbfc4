package com.alterel.onews.business.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * Stand-in for the news module's news list, which the result page's default card opens: shows
 * its title only.
 */
public class NewsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.setting_news_hot);
        setContentView(title);
    }
}
