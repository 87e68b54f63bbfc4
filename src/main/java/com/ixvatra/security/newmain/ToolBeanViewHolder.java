/*
 * Wraps one row view. Each bindToolBean replaces the view's click handler, so clicks report the
 * latest binding. The listener may be set before or after binding, since it is read at click time.
 */
package com.ixvatra.security.newmain;

import android.view.View;

public class ToolBeanViewHolder implements ToolBeanView {

    public ToolBeanViewHolder(View view){
        this.view = view;
    }

    private View view;
    ToolBeanView.OnToolBeanClickListener listener;

    @Override
    public void bindToolBean(final int position, final NewToolBean toolBean) {
        view.setOnClickListener(new ToolBeanClickListener(this, position, toolBean));
    }

    @Override
    public void setOnToolBeanClickListener(ToolBeanView.OnToolBeanClickListener listener) {
        this.listener = listener;
    }

}
