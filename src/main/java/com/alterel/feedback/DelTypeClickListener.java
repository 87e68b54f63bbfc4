package com.alterel.feedback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.yh.android.cooler.R;

/**
 * The type row of the mis-deleted-files question: a single-choice list of the kinds of files;
 * the choice is kept in the question's misFileType and shown in the row.
 */
class DelTypeClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    private final FeedbackFragment fragment;
    private String[] choices;

    DelTypeClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Read on each tap and kept, so which in the callback indexes the same array the dialog
        // showed.
        choices = fragment.getResources().getStringArray(R.array.feedback_del_types);
        // -1 checks nothing, so an earlier choice is not shown as checked.
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.feedback_file_type_label)
                .setSingleChoiceItems(choices, -1, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stored on currentData, the bean of the question chosen now.
        fragment.currentData.misFileType = choices[which];
        ((TextView) fragment.getView().findViewById(R.id.file_deltype_text)).setText(choices[which]);
        dialog.dismiss();
    }
}
