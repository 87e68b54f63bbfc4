package com.ixvatra.security.newmain;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of the tools page's locker promote (table cm_tools_locker_window): action 1 shown,
 * 2 opened, 3 closed, 4 hidden by a tap or a drag elsewhere, 5 hidden when the page stopped.
 */
public class LockerWindowReport extends BaseTracer {

    public LockerWindowReport(int action) {
        super("cm_tools_locker_window");
        set("action", action);
    }
}
