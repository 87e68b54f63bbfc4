package com.ixvatra.security.main.stats;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Report row of the auto-start permission guide (table cm_permission_guide): what the user did.
 */
public class PermissionGuideReport extends BaseTracer {

    public PermissionGuideReport() {
        super("cm_permission_guide");
    }

    public PermissionGuideReport setAction(byte action) {
        set("action", action);
        // Returns itself. The caller sends the row.
        return this;
    }
}
