package com.ixvatra.security;

import com.alterel.hpsharelib.base.CommendUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.kinfoc.KInfocClient;

/**
 * Install report: once per version code it reports the channel, the version and whether this is
 * the first install (no version reported before) to table {@code cm_install}.
 */
class InstallReportTask implements Runnable {

    static final String TABLE = "cm_install";
    static final String KEY_REPORTED_VERSION = "install_reported_version";

    private final MainEntry owner;

    InstallReportTask(MainEntry owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int versionCode = MoEnvContextUtil.getVersionCode(owner);
        ServiceConfigManager config = ServiceConfigManager.getInstance();
        // 0 means no version was ever reported, which is what marks a first install.
        int reported = config.getIntValue(KEY_REPORTED_VERSION, 0);
        if (reported == versionCode) {
            return;
        }
        // Example: channel 1, version 300, nothing reported before gives
        // "channel=1&ver=300&first=1".
        String row = "channel=" + CommendUtils.getChannelId() + "&ver=" + versionCode
                + "&first=" + (reported == 0 ? 1 : 0);
        KInfocClient.getInstance().reportData(TABLE, row);
        // Stored after the report, so a crash between the two lines reports the same version again
        // on the next run.
        config.setIntValue(KEY_REPORTED_VERSION, versionCode);
    }
}
