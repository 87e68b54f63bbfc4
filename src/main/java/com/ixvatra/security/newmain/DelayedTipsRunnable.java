package com.ixvatra.security.newmain;

import android.app.Activity;

import com.ixvatra.security.main.tips.TipsManager;
import com.ixvatra.security.main.tips.problem.base.BaseProblem;

/**
 * Shows the next queued tip, when there is one and a tip may show now.
 */
class DelayedTipsRunnable implements Runnable {
    final NewMainFragment fragment;
    final Activity activity;

    DelayedTipsRunnable(NewMainFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseProblem problem = TipsManager.getInstance(activity).nextProblem();
        if (problem != null && fragment.canShowTips()) {
            fragment.showTips(problem);
        }
    }
}
