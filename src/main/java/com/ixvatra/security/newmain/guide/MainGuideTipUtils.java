package com.ixvatra.security.newmain.guide;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Reports of the home page's guide button, which recommends another tab (table cm_main_guide_tip):
 * the tab (1 video, 2 game, 3 news), the action (1 shown, 2 clicked) and whether its text showed.
 */
public class MainGuideTipUtils extends BaseTracer {

    /**
     * The constructor is private, so every row goes through reportTabClick, which sets all three
     * fields before reporting.
     */
    private MainGuideTipUtils() {
        super("cm_main_guide_tip");
    }

    public static void reportTabClick(byte tab, byte action, int textShown) {
        MainGuideTipUtils report = new MainGuideTipUtils();
        report.set("tab", tab);
        report.set("action", action);
        report.set("text", textShown);
        report.report();
    }
}
