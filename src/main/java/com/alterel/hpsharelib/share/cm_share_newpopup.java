package com.alterel.hpsharelib.share;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report of the share popup (table cm_share_newpopup): where it was opened from, how many targets
 * it offered, and each click (action 1, with the 1-based position and package) or close (action 2).
 */
public class cm_share_newpopup extends BaseTracer {

    private static final int ACTION_CLICK = 1;
    private static final int ACTION_CLOSE = 2;

    public cm_share_newpopup() {
        super("cm_share_newpopup");
        // Set first so both lead every row and are sent as 0 when never set.
        sourcefrom(0);
        amount(0);
    }

    public void sourcefrom(int sourcefrom) {
        set("sourcefrom", sourcefrom);
    }

    public void amount(int amount) {
        set("amount", amount);
    }

    public void clickShare(String pos, String pkg) {
        report(ACTION_CLICK, pos, pkg);
    }

    public void closeShare() {
        // A close row still carries pos and pkg, empty, replacing any left from a click.
        report(ACTION_CLOSE, "", "");
    }

    private void report(int action, String pos, String pkg) {
        set("action", action);
        set("pos", pos);
        set("pkg", pkg);
        report();
    }
}
