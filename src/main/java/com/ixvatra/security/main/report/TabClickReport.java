package com.ixvatra.security.main.report;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a click on one of the home page's entries: where the click landed, the screen
 * size, and when the page was entered and clicked (seconds). Each entry has its own table.
 */
public class TabClickReport extends BaseTracer {

    /**
     * Protected, so only a subclass picks the table, one per entry.
     */
    protected TabClickReport(String table) {
        super(table);
    }

    /**
     * Each setter returns this, so the fields can be chained before reporting.
     */
    public TabClickReport setClickX(int x) {
        set("clickx", x);
        return this;
    }

    public TabClickReport setClickY(int y) {
        set("clicky", y);
        return this;
    }

    public TabClickReport setScreenWidth(int width) {
        set("screenw", width);
        return this;
    }

    public TabClickReport setScreenHeight(int height) {
        set("screenh", height);
        return this;
    }

    /**
     * Whole seconds: a caller holding 12500 ms must pass 12.
     */
    public TabClickReport setEnterTime(int seconds) {
        set("entertime", seconds);
        return this;
    }

    public TabClickReport setClickTime(int seconds) {
        set("clicktime", seconds);
        return this;
    }
}
