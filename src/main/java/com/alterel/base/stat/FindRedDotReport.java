package com.alterel.base.stat;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of the find tab's red dot (table cm_find_reddot): the action and which content the
 * dot stood for.
 */
public class FindRedDotReport extends BaseTracer {

    /**
     * Setters return this for chaining; the action and the source are byte codes.
     */
    public FindRedDotReport() {
        super("cm_find_reddot");
    }

    public FindRedDotReport setAction(byte action) {
        set("action", action);
        return this;
    }

    public FindRedDotReport setSource(byte source) {
        set("source", source);
        return this;
    }
}
