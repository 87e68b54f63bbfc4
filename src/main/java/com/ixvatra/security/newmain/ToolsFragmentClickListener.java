/*
 * View click handler for NewToolsFragment; each click calls hideLockerPromote(true, 4), as the
 * scroll and adapter callbacks do.
 */
package com.ixvatra.security.newmain;

import android.view.View;

/**
 * 工具Fragment的OnClickListener
 *
 */
class ToolsFragmentClickListener implements View.OnClickListener {
    
    final NewToolsFragment fragment;
    
    ToolsFragmentClickListener(NewToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideLockerPromote(true, 4);
    }
}
