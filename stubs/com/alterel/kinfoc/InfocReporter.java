package com.alterel.kinfoc;

/**
 * Stand-in for the stats SDK's reporter facade: hands each finished row on to the transport,
 * KInfocClient.
 */
public class InfocReporter {

    private static final InfocReporter INSTANCE = new InfocReporter();

    public static InfocReporter getInstance() {
        return INSTANCE;
    }

    public void reportData(String table, String row) {
        KInfocClient.getInstance().reportData(table, row);
    }
}
