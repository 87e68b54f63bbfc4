package com.alterel.feedback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * The reason row of the mis-deleted-files question: a single-choice list of the reasons files get deleted by mistake;
 * the choice is kept in the question's misFileReason and shown in the row.
 */
class DelReasonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    private final FeedbackFragment fragment;
    private String[] choices;

    DelReasonClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Read on each tap and kept, so which in the callback indexes the same array the dialog
        // showed.
        choices = fragment.getResources().getStringArray(R.array.feedback_del_reasons);
        // -1 checks nothing, so an earlier choice is not shown as checked.
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.feedback_reason_label)
                .setSingleChoiceItems(choices, -1, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stored on currentData, the bean of the question chosen now.
        fragment.currentData.misFileReason = choices[which];
        ((TextView) fragment.getView().findViewById(R.id.file_delreason_text)).setText(choices[which]);
        dialog.dismiss();
    }
}
