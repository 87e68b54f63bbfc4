package com.alterel.junk.ui.activity;

import android.app.Activity;

/**
 * Stand-in for the junk manager's file manager screen, which lives in another module. The plugin
 * dialogs only check whether their host is this screen, so it adds nothing.
 */
public class FileManagerActivity extends Activity {
}
