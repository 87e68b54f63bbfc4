package com.ixvatra.security.newmain;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cm.plugincluster.newmain.MAIN_TAB;
import com.ixvatra.security.util.AppStateUtil;
import com.yh.android.cooler.R;

/**
 * The main screen's bottom tab bar: one labelled tab per MAIN_TAB, in the enum's order, each with
 * a red badge. The find and ad tabs start hidden; a tab's position is its index among the visible
 * tabs, which is also its page in the main pager.
 */
public class MainTabView extends LinearLayout {

    /**
     * Told the tab that was tapped.
     */
    public interface TabClickListener {
        void onTabItemClick(MAIN_TAB tab);
    }

    private static final int[] LABELS = {
            R.string.main_tab_main, R.string.main_tab_tools, R.string.main_tab_find, R.string.main_tab_video,
            R.string.main_tab_game, R.string.main_tab_news, R.string.main_tab_user, R.string.main_tab_ad
    };
    private static final int SELECTED_COLOR = 0xFF1E88E5;

    private static MAIN_TAB sCurSel = MAIN_TAB.MAIN;

    private final FrameLayout[] tabs = new FrameLayout[MAIN_TAB.values().length];
    private final TextView[] labels = new TextView[tabs.length];
    private final TextView[] badges = new TextView[tabs.length];
    private final String[] customTexts = new String[tabs.length];
    private final int normalColor;
    private TabClickListener listener;

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xFFFFFFFF);
        normalColor = getResources().getColor(R.color.tab_button_text_color);
        for (MAIN_TAB tab : MAIN_TAB.values()) {
            int i = tab.ordinal();
            tabs[i] = new FrameLayout(context);
            tabs[i].setOnClickListener(new TabViewClickListener(this, tab));
            labels[i] = new TextView(context);
            labels[i].setGravity(Gravity.CENTER);
            labels[i].setTextColor(normalColor);
            tabs[i].addView(labels[i], new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            badges[i] = new TextView(context);
            badges[i].setBackgroundResource(R.drawable.tools_red_dot);
            badges[i].setTextColor(0xFFFFFFFF);
            badges[i].setTextSize(9);
            badges[i].setVisibility(GONE);
            tabs[i].addView(badges[i], new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            addView(tabs[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setTabVisibility(MAIN_TAB.FIND, GONE);
        setTabVisibility(MAIN_TAB.AD, GONE);
        setTabVisibility(MAIN_TAB.VIDEO, AppStateUtil.isVideoTabEnabled() ? VISIBLE : GONE);
        setTabVisibility(MAIN_TAB.GAME, AppStateUtil.isGameTabEnabled() ? VISIBLE : GONE);
        setTabVisibility(MAIN_TAB.NEWS, AppStateUtil.isNewsTabEnabled() ? VISIBLE : GONE);
        updateTabTexts();
        setCurrentSelected(sCurSel);
    }

    public static void setCurSel(MAIN_TAB tab) {
        sCurSel = tab;
    }

    public static MAIN_TAB getCurSel() {
        return sCurSel;
    }

    public void setOnTabItemClickListener(TabClickListener listener) {
        this.listener = listener;
    }

    void onTabClick(MAIN_TAB tab) {
        if (listener != null) {
            listener.onTabItemClick(tab);
        }
    }

    /**
     * The tab's index among the visible tabs; -1 when it is hidden, and -2 for a hidden news tab.
     */
    public int getTabPosition(MAIN_TAB tab) {
        if (tabs[tab.ordinal()].getVisibility() != VISIBLE) {
            return tab == MAIN_TAB.NEWS ? -2 : -1;
        }
        int position = 0;
        for (int i = 0; i < tab.ordinal(); i++) {
            if (tabs[i].getVisibility() == VISIBLE) {
                position++;
            }
        }
        return position;
    }

    public View getTabView(MAIN_TAB tab) {
        return tabs[tab.ordinal()];
    }

    public void setTabVisibility(MAIN_TAB tab, int visibility) {
        tabs[tab.ordinal()].setVisibility(visibility);
    }

    public void setTabText(MAIN_TAB tab, String text) {
        customTexts[tab.ordinal()] = text;
        labels[tab.ordinal()].setText(text);
    }

    /**
     * Sets every label again: a text given to setTabText, else the tab's own label.
     */
    public void updateTabTexts() {
        for (int i = 0; i < tabs.length; i++) {
            if (TextUtils.isEmpty(customTexts[i])) {
                labels[i].setText(LABELS[i]);
            } else {
                labels[i].setText(customTexts[i]);
            }
        }
    }

    public void setCurrentSelected(MAIN_TAB tab) {
        for (int i = 0; i < tabs.length; i++) {
            labels[i].setTextColor(i == tab.ordinal() ? SELECTED_COLOR : normalColor);
            tabs[i].setSelected(i == tab.ordinal());
        }
    }

    /**
     * While the pager scrolls from page from toward page to, their labels blend between the normal
     * and the selected colour by the offset.
     */
    public void setTabProgress(int from, int to, float offset) {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i].getVisibility() != VISIBLE) {
                continue;
            }
            int position = getTabPosition(MAIN_TAB.values()[i]);
            if (position == from) {
                labels[i].setTextColor((Integer) evaluator.evaluate(offset, SELECTED_COLOR, normalColor));
            } else if (position == to) {
                labels[i].setTextColor((Integer) evaluator.evaluate(offset, normalColor, SELECTED_COLOR));
            }
        }
    }

    /**
     * Shows the tab's red badge, with the text when there is one.
     */
    public void showRedDot(MAIN_TAB tab, String text) {
        TextView badge = badges[tab.ordinal()];
        badge.setText(text);
        badge.setVisibility(VISIBLE);
    }

    public boolean hasRedDot(MAIN_TAB tab) {
        return badges[tab.ordinal()].getVisibility() == VISIBLE;
    }

    public void clearRedDot(MAIN_TAB tab) {
        badges[tab.ordinal()].setVisibility(GONE);
    }
}
