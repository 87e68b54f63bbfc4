package com.alterel.base.widget;

import android.view.View;

/**
 * The error view's retry button: asks the flipper's owner to load again.
 */
class RetryClickListener implements View.OnClickListener {

    private final CmNetworkStateViewFlipper flipper;

    RetryClickListener(CmNetworkStateViewFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void onClick(View v) {
        // Each tap asks for a fresh load; the flipper's owner does the loading itself.
        flipper.requestLoad();
    }
}
