package com.ixvatra.security.newmain;

import android.os.Build;
import android.view.View;

import com.cm.plugincluster.core.proxy.JunkManagerActivityProxy;

/**
 * The header's clean button and broom: reports the click and opens the junk screen for a result.
 */
class JunkBtnClickListener implements View.OnClickListener {
    final NewMainFragment fragment;

    JunkBtnClickListener(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onJunkTabClick();
        fragment.reportTabEvent(4);
        // Below API 23 the junk pre-show opens the screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fragment.startTargetActivity(JunkManagerActivityProxy.getActivityCls(), 10);
        }
    }
}
