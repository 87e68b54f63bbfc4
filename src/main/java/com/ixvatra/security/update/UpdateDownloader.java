package com.ixvatra.security.update;

import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.security.update.IniResolver;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Finds the files that the update ini offers on the update server. The ini names each file's
 * path under its key in the {@code [update]} section (for example
 * {@code alterel.apk=/apk/alterel_6.1.0.apk}); the server is the one whose version file the
 * {@code service_config} setting {@code update_check_url} names.
 */
public class UpdateDownloader {

    static final String SECTION_UPDATE = "update";

    /**
     * The server path that the ini names for the file, or null when it names none. The ini offers
     * the same full file to every installed version, so appVersion does not change the path.
     */
    public static String getSavePath(IniResolver ini, String apkKey, String appVersion) {
        // This looks the key up in [update]. With the example line, the key alterel.apk gives
        // /apk/alterel_6.1.0.apk.
        return ini == null ? null : ini.getValue(SECTION_UPDATE, apkKey);
    }

    /**
     * The download of one file of the update ini; after resolve, url holds its full address.
     */
    public static class DownloadRequest {

        public String url;

        public DownloadRequest() {
        }

        /**
         * Resolves the path against the update server's address. url stays null when there is no
         * path or the server address is unset or not a URL.
         */
        public void resolve(IniResolver ini, String savePath) {
            // The URL is cleared first, so a failed resolve never leaves the previous file's
            // address behind.
            url = null;
            String server = ServiceConfigManager.getInstance().getStringValue(UpdateConfig.KEY_UPDATE_CHECK_URL, "");
            if (savePath == null || server.isEmpty()) {
                return;
            }
            try {
                // A path starting with / replaces the server's whole path: server path
                // /up/version.ini plus /apk/x.apk gives /apk/x.apk. A path without / replaces only
                // the last segment.
                url = new URL(new URL(server), savePath).toString();
            } catch (MalformedURLException e) {
                url = null;
            }
        }
    }
}
