package com.cm.plugincluster.softmgr.beans;

import android.content.pm.ApplicationInfo;

/**
 * One app found by an app scan.
 */
public class InfoData {

    public ApplicationInfo info;

    public InfoData(ApplicationInfo info) {
        this.info = info;
    }
}
