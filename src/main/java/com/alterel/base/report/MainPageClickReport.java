package com.alterel.base.report;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a click on the home page (table cm_main_page_click): the action (2 boost,
 * 3 security, 30 plugin download), whether a cloud resource was shown, and the red dot's type.
 */
public class MainPageClickReport extends BaseTracer {

    public MainPageClickReport() {
        super("cm_main_page_click");
    }

    /**
     * Stored as a byte; the action codes are listed in the class comment.
     */
    public MainPageClickReport setAction(byte action) {
        set("action", action);
        return this;
    }

    /**
     * Sent as 1 or 0, not as true or false.
     */
    public MainPageClickReport setHasCloudResource(boolean has) {
        set("cloudres", has ? 1 : 0);
        return this;
    }

    public MainPageClickReport setRedDotType(int type) {
        set("reddot", type);
        return this;
    }
}
