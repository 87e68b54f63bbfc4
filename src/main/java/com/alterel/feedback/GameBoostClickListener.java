package com.alterel.feedback;

import android.view.View;

/**
 * The game-boost row; the form always keeps that row hidden, so a tap does nothing.
 */
class GameBoostClickListener implements View.OnClickListener {

    private final FeedbackFragment fragment;

    GameBoostClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The click is taken and nothing else happens.
     */
    @Override
    public void onClick(View v) {
    }
}
