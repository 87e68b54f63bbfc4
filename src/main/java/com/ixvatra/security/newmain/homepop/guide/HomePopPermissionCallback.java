/*
 * Handles the home pop guide's two buttons. Each button reports its click with HomePopReporter and
 * then dismisses the owner's dialog, and confirm also asks the system for the permissions captured
 * when the dialog was built.
 */
package com.ixvatra.security.newmain.homepop.guide;

import android.support.v4.app.ActivityCompat;

import com.ixvatra.security.newmain.homepop.report.HomePopReporter;

import java.util.ArrayList;

class HomePopPermissionCallback implements BasePermissionGuideDialog.PermissionGuideActions {

    final ShortCutEntryImpl owner;
    final ArrayList missingPermissions;

    HomePopPermissionCallback(ShortCutEntryImpl owner, ArrayList missingPermissions) {
        this.owner = owner;
        this.missingPermissions = missingPermissions;
    }

    @Override
    public void onCancel() {
        // Click code 2 marks close, and onConfirm sends 1.
        HomePopReporter.reportClick((byte) 2);
        if (owner.dialog != null){
            owner.dialog.dismiss();
        }

    }

    @Override
    public void onConfirm() {
        HomePopReporter.reportClick((byte) 1);


        // The array is sized to the list, so toArray fills it in place, and 19 is the request code
        // the permission result comes back with.
        String[] permissions = new String[missingPermissions.size()];
        ActivityCompat.requestPermissions(owner.activity, (String[]) missingPermissions.toArray(permissions), 19);


        if (owner.dialog != null){
            owner.dialog.dismiss();
        }

    }
}
