/*
 * Section title row in the tool list, full width and a fixed 40 dp high. Each bind passes the bean
 * to a ToolBeanViewHolder, then shows the bean's title resource in the single text view.
 */
package com.ixvatra.security.newmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.alterel.base.util.system.DimenUtils;
import com.alterel.base.util.ui.RectClickRelativeLayout;
import com.yh.android.cooler.R;

public class NewToolItemTitleView extends RectClickRelativeLayout implements ToolBeanView {
    private ToolBeanView delegate;
    private TextView titleView;

    public NewToolItemTitleView(final Context context) {
        this(context, null);
    }

    public NewToolItemTitleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        delegate = new ToolBeanViewHolder(this);
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_new_tool_title_item, this);
        // The 40 dp height is set once, in the constructor, and bindToolBean does not set it
        // again.
        this.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(getContext(), 40.0f)));
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.txtv_new_tools_title);
    }

    @Override
    public void bindToolBean(int position, NewToolBean toolBean) {
        // The holder gets the bean first, before the title text is set.
        delegate.bindToolBean(position, toolBean);
        // The title text comes from getTitleRes(), the same getter the other rows use as a name
        // fallback.
        titleView.setText(toolBean.getTitleRes());
    }

    @Override
    public void setOnToolBeanClickListener(ToolBeanView.OnToolBeanClickListener listener) {
        delegate.setOnToolBeanClickListener(listener);
    }
}
