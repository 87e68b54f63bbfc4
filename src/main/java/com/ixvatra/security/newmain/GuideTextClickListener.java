package com.ixvatra.security.newmain;

import android.view.View;

/**
 * The guide text: switches to the guided tab.
 */
class GuideTextClickListener implements View.OnClickListener {
    final NewMainFragment fragment;

    GuideTextClickListener(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clickAutoGuideTip();
    }
}
