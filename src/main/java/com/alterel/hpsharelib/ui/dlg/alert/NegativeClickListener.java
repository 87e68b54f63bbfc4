package com.alterel.hpsharelib.ui.dlg.alert;

import android.content.DialogInterface;
import android.view.View;

/**
 * The negative button of a MyAlertDialog: runs the caller's listener, if any, then dismisses unless
 * auto-dismiss is off.
 */
class NegativeClickListener implements View.OnClickListener {
    final MyAlertDialog dialog;
    final DialogInterface.OnClickListener listener;
    final boolean autoDismiss;

    NegativeClickListener(MyAlertDialog dialog, DialogInterface.OnClickListener listener,
            boolean autoDismiss) {
        this.dialog = dialog;
        this.listener = listener;
        this.autoDismiss = autoDismiss;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        if (autoDismiss) {
            dialog.dismiss();
        }
    }
}
