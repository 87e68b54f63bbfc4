package com.alterel.feedback;

import android.view.View;

/**
 * The title bar's back button: closes the feedback screen.
 */
class FeedbackBackClickListener implements View.OnClickListener {

    /**
     * A tap ends the whole host activity, not just the feedback fragment.
     */
    private final FeedBackActivity activity;

    FeedbackBackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
