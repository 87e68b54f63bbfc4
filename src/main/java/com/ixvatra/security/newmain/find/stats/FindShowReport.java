package com.ixvatra.security.newmain.find.stats;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of the find tab having been shown (table cm_find_show): what it showed, where from,
 * and the tab's type.
 */
public class FindShowReport extends BaseTracer {

    public FindShowReport() {
        super("cm_find_show");
    }

    public FindShowReport setShowInfo(String info) {
        set("showinfo", info);
        return this;
    }

    /**
     * Source and tab type are bytes, so each holds a code from -128 to 127.
     */
    public FindShowReport setSource(byte source) {
        set("source", source);
        return this;
    }

    public FindShowReport setTabType(byte type) {
        set("tabtype", type);
        return this;
    }
}
