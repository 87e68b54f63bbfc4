/*
 * Full-width divider row, 9 dp tall with a light grey background, built with
 * AbsListView.LayoutParams so it can be returned as a list row.
 */
package com.ixvatra.security.newmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.alterel.base.util.system.DimenUtils;

public class NewMeDividerView extends RelativeLayout {
    private Context context;

    public NewMeDividerView(final Context context) {
        this(context, null);
    }

    public NewMeDividerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // dp2px converts the 9 dp height to pixels for the current screen.
        this.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(getContext(), 9.0f)));
        this.setBackgroundColor(0xFFF4F4F4);
    }
}
