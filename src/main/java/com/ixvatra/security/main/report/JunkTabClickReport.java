package com.ixvatra.security.main.report;

/**
 * Click on the home page's junk entry (table cm_main_junk_click).
 */
public class JunkTabClickReport extends TabClickReport {

    public JunkTabClickReport() {
        // Same fields as every entry report; only the table differs.
        super("cm_main_junk_click");
    }
}
