package com.alterel.feedback;

import android.view.View;

/**
 * The commit button: checks and sends the form.
 */
class CommitClickListener implements View.OnClickListener {

    private final FeedbackFragment fragment;

    CommitClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Checking and sending live in the fragment; this only forwards the tap.
        fragment.submit();
    }
}
