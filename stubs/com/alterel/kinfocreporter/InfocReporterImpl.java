package com.alterel.kinfocreporter;

import com.alterel.kinfoc.KInfocClient;

/**
 * Stand-in for the process's stats reporter: forwards each row to KInfocClient.
 */
public class InfocReporterImpl {

    public void reportData(String table, String row) {
        KInfocClient.getInstance().reportData(table, row);
    }
}
