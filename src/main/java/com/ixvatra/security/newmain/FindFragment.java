package com.ixvatra.security.newmain;

import android.support.v4.app.Fragment;

/**
 * The find tab's page. Its tab is hidden in this build, so the page is never shown; the main
 * screen keeps it for the tab type it reports.
 */
public class FindFragment extends Fragment {

    private byte tabType;

    public void setTabType(byte tabType) {
        this.tabType = tabType;
    }

    /**
     * What the page shows, for the find-show report: its tab type.
     */
    public String getShowInfo() {
        return "tabtype_" + tabType;
    }
}
