package com.ixvatra.security.main.report;

/**
 * Click on the home page's boost entry (table cm_main_boost_click).
 */
public class BoostTabClickReport extends TabClickReport {

    public BoostTabClickReport() {
        // Only the table name differs between the entry click reports.
        super("cm_main_boost_click");
    }
}
