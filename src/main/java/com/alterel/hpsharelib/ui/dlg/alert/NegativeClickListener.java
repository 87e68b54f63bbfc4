package com.alterel.hpsharelib.ui.dlg.alert;

import android.content.DialogInterface;
import android.view.View;

/**
 * The negative button of a MyAlertDialog: runs the caller's listener, if any, then dismisses.
 */
class NegativeClickListener implements View.OnClickListener {
    final MyAlertDialog dialog;
    final DialogInterface.OnClickListener listener;

    NegativeClickListener(MyAlertDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.dismiss();
    }
}
