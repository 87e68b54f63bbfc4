/*
 * Collects one message-action row through chained setters; each stores its value under a lowercase
 * column name and returns the same row, so a caller can build it in one expression.
 */
package com.ixvatra.security.update.push.report;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of a push message-action report the server did not accept (table cm_push_msgaction).
 */
public class MsgActionReport extends BaseTracer {

    public MsgActionReport() {
        super("cm_push_msgaction");
    }

    public MsgActionReport setProduct(String product) {
        set("product", product);
        return this;
    }

    /**
     * Takes a byte, so the action code must lie in -128 to 127.
     */
    public MsgActionReport setAction(byte action) {
        set("action", action);
        return this;
    }

    public MsgActionReport setRegId(String regId) {
        set("regid", regId);
        return this;
    }

    public MsgActionReport setPushId(String pushId) {
        set("pushid", pushId);
        return this;
    }

    public MsgActionReport setErrorCode(short errorCode) {
        set("errorcode", errorCode);
        return this;
    }

    public MsgActionReport build() {
        return this;
    }
}
