package com.ixvatra.security.main.report;

/**
 * Click on the home page's memory entry (table cm_main_memory_click).
 */
public class MemoryTabClickReport extends TabClickReport {

    public MemoryTabClickReport() {
        // Uses the shared entry-report fields under its own table.
        super("cm_main_memory_click");
    }
}
