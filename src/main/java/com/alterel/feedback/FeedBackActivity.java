package com.alterel.feedback;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * The feedback screen; this is its plain host, started for general feedback.
 */
public class FeedBackActivity extends FragmentActivity {

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, FeedBackActivity.class);
    }
}
