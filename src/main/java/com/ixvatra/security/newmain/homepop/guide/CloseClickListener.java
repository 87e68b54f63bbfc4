/*
 * Forwards a tap on the guide dialog's close icon to the actions' onCancel. With null actions the
 * tap does nothing, and dismissing is left to those actions.
 */
package com.ixvatra.security.newmain.homepop.guide;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
    final BasePermissionGuideDialog owner;
    final BasePermissionGuideDialog.PermissionGuideActions listener;

    CloseClickListener(BasePermissionGuideDialog owner, BasePermissionGuideDialog.PermissionGuideActions listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
