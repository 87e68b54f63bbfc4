package com.cm.plugincluster.newmain;

/**
 * The tabs of the main screen's tab bar.
 */
public enum MAIN_TAB {
    VIDEO,
    GAME,
    NEWS
}
