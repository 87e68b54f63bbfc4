package com.ixvatra.security.main.report;

/**
 * Click on the home page's security entry (table cm_main_security_click).
 */
public class SecurityTabClickReport extends TabClickReport {

    public SecurityTabClickReport() {
        // Uses the shared entry-report fields under its own table.
        super("cm_main_security_click");
    }
}
