package com.ixvatra.security.main.stats;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a visit to the "me" tab (table cm_user_tab): where it was opened from (1 the tab
 * bar, 2 the settings) and whether its red dot showed.
 */
public class UserTabReport extends BaseTracer {

    public UserTabReport() {
        super("cm_user_tab");
    }

    public UserTabReport setSource(int source) {
        set("source", source);
        return this;
    }

    public UserTabReport setRedDot(boolean shown) {
        set("reddot", shown ? 1 : 0);
        return this;
    }
}
