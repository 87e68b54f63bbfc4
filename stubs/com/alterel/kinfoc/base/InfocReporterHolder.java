package com.alterel.kinfoc.base;

import com.alterel.kinfocreporter.InfocReporterImpl;

/**
 * Stand-in for the stats library's reporter holder: keeps the process's reporter.
 */
public class InfocReporterHolder {

    private static InfocReporterImpl sReporter;

    public static void setReporter(InfocReporterImpl reporter) {
        sReporter = reporter;
    }
}
