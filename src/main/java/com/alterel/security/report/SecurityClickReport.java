package com.alterel.security.report;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a click on the security entry while it showed a red dot (table
 * cm_security_click): the click type (80 red dot, 120 virus) and the click time.
 */
public class SecurityClickReport extends BaseTracer {

    public SecurityClickReport() {
        super("cm_security_click");
    }

    /**
     * Call prepare as well, so that the row also carries its time.
     */
    public void setClickType(int type) {
        set("clicktype", type);
    }

    /**
     * Stamps the row with the click time in seconds, before it is reported.
     */
    public void prepare() {
        set("time", (int) (System.currentTimeMillis() / 1000L));
    }
}
