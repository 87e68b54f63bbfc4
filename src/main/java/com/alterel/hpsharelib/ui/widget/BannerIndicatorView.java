/*
 * Each addMainTabInicator call appends a round dot whose background switches on the child view's
 * selected state. Which dot looks white therefore depends on callers selecting child views, and
 * nothing here sets that state.
 */
package com.alterel.hpsharelib.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alterel.base.util.system.DimenUtils;

/**
 * A row of page dots under a pager: one dot per page, the selected one white, the others faint.
 */
public class BannerIndicatorView extends LinearLayout {

    public BannerIndicatorView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public BannerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Adds one dot at the end.
     */
    public void addMainTabInicator() {
        int size = DimenUtils.dp2px(getContext(), 6f);
        View dot = new View(getContext());
        StateListDrawable states = new StateListDrawable();
        // A StateListDrawable uses the first entry that matches. The selected entry must come
        // before the empty catch-all, which matches every state.
        states.addState(new int[] {android.R.attr.state_selected}, dot(0xFFFFFFFF));
        states.addState(new int[0], dot(0x66FFFFFF));
        dot.setBackground(states);
        LayoutParams params = new LayoutParams(size, size);
        // Half a dot of margin on each side leaves one dot's width between neighbours, e.g. a 12
        // px dot gets 6 px margins and a 12 px gap.
        params.leftMargin = size / 2;
        params.rightMargin = size / 2;
        addView(dot, params);
    }

    private static GradientDrawable dot(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
