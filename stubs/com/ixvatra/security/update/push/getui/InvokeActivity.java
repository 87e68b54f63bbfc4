package com.ixvatra.security.update.push.getui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the wake-up SDK's activity: finishes at once.
 */
public class InvokeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
