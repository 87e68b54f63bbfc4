/*
 * Describes one report row for the "cm_appout_pop_run" table. The constructor resets it to run
 * flag 0 and an empty package name, and the chained setters overwrite those fields before the row
 * is reported.
 */
package com.alterel.internalrecommend;

import com.alterel.hpsharelib.report.BaseTracer;

public class AppOutPopRunTracer extends BaseTracer {

    public AppOutPopRunTracer() {
        super("cm_appout_pop_run");
        reset();
    }

    @Override
    public void reset() {
        setRunFlag((byte)0);
        setPackageName("");
    }

    public AppOutPopRunTracer setRunFlag(byte flag) {
        set("is_run", flag);
        return this;
    }

    public AppOutPopRunTracer setPackageName(String packageName) {
        set("pkgname_in", packageName);
        return this;
    }
}
