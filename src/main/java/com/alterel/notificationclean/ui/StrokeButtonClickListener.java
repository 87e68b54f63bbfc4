package com.alterel.notificationclean.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * Hands a click on one of StrokeAlertDialog's buttons to its listener, with the dialog and the
 * button's kind.
 */
class StrokeButtonClickListener implements View.OnClickListener {

    private final StrokeAlertDialog dialog;
    private final DialogInterface.OnClickListener listener;
    private final int which;

    StrokeButtonClickListener(StrokeAlertDialog dialog, DialogInterface.OnClickListener listener, int which) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the button do nothing, so the dialog stays open.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
