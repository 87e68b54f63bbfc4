package com.alterel.hpsharelib.ui.dlg.alert;

import android.content.DialogInterface;
import android.view.View;

/**
 * A button of a MyAlertDialog: runs the caller's listener, if any, with the button's id, then
 * dismisses unless auto-dismiss is off.
 */
class DialogButtonClickListener implements View.OnClickListener {
    final MyAlertDialog dialog;
    final DialogInterface.OnClickListener listener;
    /**
     * BUTTON_POSITIVE or BUTTON_NEGATIVE, passed to the listener as its which.
     */
    final int which;
    final boolean autoDismiss;

    DialogButtonClickListener(MyAlertDialog dialog, DialogInterface.OnClickListener listener,
            int which, boolean autoDismiss) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void onClick(View v) {
        // The listener runs while the dialog is still showing; dismissal comes after it returns.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
        if (autoDismiss) {
            dialog.dismiss();
        }
    }
}
