/*
 * Click handler made by ToolBeanViewHolder.bindToolBean. It keeps the position and bean from bind
 * time and forwards them to the holder's listener, read at click time. Nothing happens if no
 * listener is set.
 */
package com.ixvatra.security.newmain;

import android.view.View;

/**
 * View的Onclick监听器
 *
 */
class ToolBeanClickListener implements View.OnClickListener{
    
    final ToolBeanViewHolder holder;
    final int position;
    final NewToolBean bean;
    
    ToolBeanClickListener(ToolBeanViewHolder holder, int position,
            NewToolBean bean) {
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }
    
    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onClick(position, bean);
        }
    }
}
