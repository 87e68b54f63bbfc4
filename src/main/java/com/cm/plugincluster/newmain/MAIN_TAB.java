package com.cm.plugincluster.newmain;

/**
 * The tabs of the main screen's tab bar, in the bar's order.
 */
public enum MAIN_TAB {
    /**
     * Order matters: ordinal() is the tab's position in the bar.
     */
    MAIN,
    TOOLS,
    FIND,
    VIDEO,
    GAME,
    NEWS,
    USER,
    AD
}
