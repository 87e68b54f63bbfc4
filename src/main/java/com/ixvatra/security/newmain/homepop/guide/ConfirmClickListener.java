/*
 * Forwards a tap on the guide dialog's main button to the actions' onConfirm. With null actions
 * the tap does nothing, and any dismissal is left to those actions.
 */
package com.ixvatra.security.newmain.homepop.guide;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{
    final BasePermissionGuideDialog owner;
    final BasePermissionGuideDialog.PermissionGuideActions listener;

    ConfirmClickListener(BasePermissionGuideDialog owner, BasePermissionGuideDialog.PermissionGuideActions listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
