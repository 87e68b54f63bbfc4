package com.ixvatra.security.main;

import com.ixvatra.security.main.widget.FunctionGuideLayout;

/**
 * Takes the notification-clean guide off the main screen when it is tapped away.
 */
class FunctionGuideDismissListener implements FunctionGuideLayout.DismissListener {
    final MainActivity activity;

    FunctionGuideDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The layout only reports the dismissal; the activity takes the guide away.
        activity.hideFunctionGuide();
    }
}
