/*
 * Opens a single-choice dialog when the row is tapped, and takes the user's pick back through this
 * same object as the dialog's click listener. The list behind the dialog is kept in beans, so the
 * index of the pick maps to the bean that was shown.
 */
package com.alterel.feedback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.yh.android.cooler.R;

import java.util.List;

/**
 * The question row: a single-choice list of the catalogue's questions; the chosen one becomes the
 * form's question, with its title, hint and rows.
 */
class QuestionLayoutClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    private final FeedbackFragment fragment;
    private List<FeedBackDataBean> beans;

    QuestionLayoutClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        beans = fragment.feedBackData.getPickableBeans();
        String[] titles = new String[beans.size()];
        // Stays -1, so nothing is preselected, unless the form's current question is checked and
        // its code matches a listed bean. For example, a match at index 2 preselects the third
        // item.
        int checked = -1;
        for (int i = 0; i < titles.length; i++) {
            titles[i] = fragment.getResString(beans.get(i).contentid);
            if (fragment.currentData.isChecked && fragment.currentData.code == beans.get(i).code) {
                checked = i;
            }
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.feedback_choose_question)
                .setSingleChoiceItems(titles, checked, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index points into the beans saved on the last row tap, the same list the dialog's
        // titles were built from.
        FeedBackDataBean bean = beans.get(which);
        bean.isChecked = true;
        fragment.applyBean(bean);
        dialog.dismiss();
    }
}
