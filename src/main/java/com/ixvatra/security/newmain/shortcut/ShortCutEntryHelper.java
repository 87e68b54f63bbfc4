package com.ixvatra.security.newmain.shortcut;

import android.app.Activity;
import android.content.Intent;

import com.ixvatra.security.newmain.homepop.guide.ShortCutEntry;
import com.ixvatra.security.newmain.homepop.guide.ShortCutEntryImpl;

/**
 * Offers the home page's launch popups when the main screen starts: each one that is due shows.
 */
public class ShortCutEntryHelper {

    private static final ShortCutEntryHelper INSTANCE = new ShortCutEntryHelper();

    public static ShortCutEntryHelper getInstance() {
        return INSTANCE;
    }

    public void handleActivityLaunch(Activity activity, Intent intent, int from) {
        // A new entry is made for each launch, so nothing here keeps state from one launch to the
        // next.
        ShortCutEntry entry = new ShortCutEntryImpl();
        if (entry.tryShow(activity)) {
            entry.show(activity);
        }
    }
}
