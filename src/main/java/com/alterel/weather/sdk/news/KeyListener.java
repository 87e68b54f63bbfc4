package com.alterel.weather.sdk.news;

import android.view.KeyEvent;
import android.view.View;

/**
 * Menu or Back, released while the news browser's menu has focus, dismisses the menu.
 */
class KeyListener implements View.OnKeyListener {

    private final NewsWebActivity activity;

    KeyListener(NewsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts on key release only. The press returns false and passes on.
        if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_UP) {
            if (activity.menuPopup != null) {
                activity.menuPopup.dismiss();
            }
            // Consumed even when there is no menu to dismiss.
            return true;
        }
        return false;
    }
}
