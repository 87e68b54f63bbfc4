package com.ixvatra.security.newmain.shortcut;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * Keeps the shortcut dialog that is up, weakly, so the main screen can close it when it leaves
 * the page or pauses.
 */
public class ShortCutDialogManager {

    private static final ShortCutDialogManager INSTANCE = new ShortCutDialogManager();

    /**
     * The reference is weak, so a dialog that went away with its activity can be collected while
     * still registered.
     */
    private WeakReference<Dialog> dialog;

    public static ShortCutDialogManager getInstance() {
        return INSTANCE;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = new WeakReference<Dialog>(dialog);
    }

    public void dismissDialog() {
        Dialog shown = dialog == null ? null : dialog.get();
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
        // The reference is cleared either way, so a second call does nothing.
        dialog = null;
    }
}
