/*
 * A click listener that holds its form's fragment and starts the FAQ activity from it.
 */
package com.alterel.feedback;

import android.content.Intent;
import android.view.View;

import com.alterel.settings.ui.LocalWebActivity;

/**
 * The common-questions row: opens the FAQ page (LocalWebActivity, launch 0).
 */
class CommonLayoutClickListener implements View.OnClickListener {

    private final FeedbackFragment fragment;

    CommonLayoutClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new Intent is built on each tap, so each tap starts the page again.
        fragment.startActivity(new Intent(fragment.getActivity(), LocalWebActivity.class).putExtra("launch", 0));
    }
}
