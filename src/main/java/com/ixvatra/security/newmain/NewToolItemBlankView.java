/*
 * Empty 10 dp-high row in the tool list, with no background and its click effect switched off. It
 * meets the ToolBeanView contract by passing both methods to a ToolBeanViewHolder built around
 * this view.
 */
package com.ixvatra.security.newmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.alterel.base.util.system.DimenUtils;
import com.alterel.base.util.ui.RectClickRelativeLayout;

// 列表中的空白间隔项
public class NewToolItemBlankView extends RectClickRelativeLayout implements ToolBeanView {
    private ToolBeanView delegate;

    public NewToolItemBlankView(final Context context) {
        this(context, null);
    }

    public NewToolItemBlankView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(getContext(), 10.0f)));
        // Resource id 0 removes any background, so the row stays clear.
        this.setBackgroundResource(0);
        delegate = new ToolBeanViewHolder(this);
        // This switches off the click effect flag inherited from RectClickRelativeLayout for this
        // row.
        clickEffectEnabled = false;
    }

    @Override
    public void bindToolBean(int position, NewToolBean toolBean) {
        delegate.bindToolBean(position, toolBean);
    }

    @Override
    public void setOnToolBeanClickListener(ToolBeanView.OnToolBeanClickListener listener) {
        delegate.setOnToolBeanClickListener(listener);
    }
}
