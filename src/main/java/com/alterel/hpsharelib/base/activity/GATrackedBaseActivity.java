package com.alterel.hpsharelib.base.activity;

import android.app.Activity;

/**
 * Base activity of the settings screens; the screens build their own views in onCreate.
 */
public class GATrackedBaseActivity extends Activity {
}
