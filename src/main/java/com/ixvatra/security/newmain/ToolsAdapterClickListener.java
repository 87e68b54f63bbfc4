/*
 * Passes row clicks from ToolBeanView to NewToolsAdapter.handleToolClick, with the clicked
 * position and bean unchanged.
 */
package com.ixvatra.security.newmain;

/**
 * 工具adapter的ToolBeanView.OnToolBeanClickListener
 *
 */
class ToolsAdapterClickListener implements ToolBeanView.OnToolBeanClickListener{
    
    final NewToolsAdapter adapter;
    
    ToolsAdapterClickListener(NewToolsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(int position, NewToolBean toolBean) {
        adapter.handleToolClick(position, toolBean);
    }
}
