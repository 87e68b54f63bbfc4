/*
 * Fills one "cm_cn_rcmd_push" report row with an app name, a package, and shown and clicked flags.
 * Each setter returns this for chaining, and send() passes the row to the base report. A new row
 * starts from reset defaults: empty strings and zero flags.
 */
package com.alterel.internalrecommend;

import com.alterel.hpsharelib.report.BaseTracer;

public class RcmdPushTracer extends BaseTracer {

    public RcmdPushTracer() {
        super("cm_cn_rcmd_push");
        reset();
    }

    @Override
    public void reset() {
        setAppName("");
        setPackage("");
        setRcmdShow((byte) 0);
        setClick((byte) 0);
    }

    public RcmdPushTracer setAppName(String appName) {
        set("appname", appName);
        return this;
    }

    public RcmdPushTracer setPackage(String pkgName) {
        set("package", pkgName);
        return this;
    }

    public RcmdPushTracer setRcmdShow(byte show) {
        set("rcmdshow", show);
        return this;
    }

    public RcmdPushTracer setClick(byte click) {
        set("click", click);
        return this;
    }

    public void send() {
        super.report();
    }
}
