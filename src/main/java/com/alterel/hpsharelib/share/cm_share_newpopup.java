package com.alterel.hpsharelib.share;

import com.alterel.kinfoc.KInfocClient;

/**
 * Report of the share popup (table cm_share_newpopup): where it was opened from, how many targets
 * it offered, and each click (action 1, with the 1-based position and package) or close (action 2).
 */
public class cm_share_newpopup {

    private static final String TABLE = "cm_share_newpopup";
    private static final int ACTION_CLICK = 1;
    private static final int ACTION_CLOSE = 2;

    private int sourcefrom;
    private int amount;

    public void sourcefrom(int sourcefrom) {
        this.sourcefrom = sourcefrom;
    }

    public void amount(int amount) {
        this.amount = amount;
    }

    public void clickShare(String pos, String pkg) {
        report(ACTION_CLICK, pos, pkg);
    }

    public void closeShare() {
        report(ACTION_CLOSE, "", "");
    }

    private void report(int action, String pos, String pkg) {
        KInfocClient.getInstance().reportData(TABLE, "sourcefrom=" + sourcefrom + "&amount=" + amount
                + "&action=" + action + "&pos=" + pos + "&pkg=" + pkg);
    }
}
