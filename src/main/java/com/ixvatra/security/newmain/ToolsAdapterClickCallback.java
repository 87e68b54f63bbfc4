/*
 * Tools adapter callback; every adapter click calls hideLockerPromote(true, 4) on
 * NewToolsFragment.
 */
package com.ixvatra.security.newmain;

/**
 * 工具adapter的ToolsAdapterListener
 *
 */
class ToolsAdapterClickCallback implements NewToolsAdapter.ToolsAdapterListener {
    final NewToolsFragment fragment;
    
    ToolsAdapterClickCallback(NewToolsFragment fragment) {
        this.fragment = fragment;
    }
    
    // 用户点击ToolsAdapter后check
    @Override
    public void onClick() {
        fragment.hideLockerPromote(true, 4);
    }
}
