package com.alterel.feedback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * The contact-type row: a single-choice list of the contact types; the choice's index is kept by
 * the form and its name shown in the row.
 */
class ConnectTypeClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    private final FeedbackFragment fragment;

    ConnectTypeClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The current index marks the checked item; -1 checks none.
        new AlertDialog.Builder(fragment.getActivity())
                .setSingleChoiceItems(fragment.connectTypes, fragment.connectTypeIndex, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A choice closes the dialog at once; there is no OK button.
        fragment.connectTypeIndex = which;
        fragment.connectTypeText.setText(fragment.connectTypes[which]);
        dialog.dismiss();
    }
}
