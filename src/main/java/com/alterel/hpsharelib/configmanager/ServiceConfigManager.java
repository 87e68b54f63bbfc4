package com.alterel.hpsharelib.configmanager;

import android.content.Context;

import com.alterel.configmanager.AppConfig;
import com.alterel.hpsharelib.base.CommendUtils;
import com.cm.plugincluster.alterel.base.util.system.LanguageCountry;

/**
 * Service-side settings on the shared store; both accessor spellings return the one instance.
 */
public class ServiceConfigManager extends ServiceConfigManagerBase {

    private static final String ALLOW_EULA = "allow_eula";
    private static final String SERVICE_ALIVE_LAST_TIME_STAMP = "service_alive_last_time_stamp";
    private static final String AUTO_START_PERMISSION_OPEN = "auto_start_permission_open";
    private static final String NEWS_SHORTCUT_FIRST_TIME = "news_shortcut_first_time";
    private static final String FLOAT_WINDOW_ONLY_IN_LAUNCHER = "float_window_only_in_launcher";
    private static final String LAST_FLOAT_Y = "last_float_y";
    private static final String LAST_FEEDBACK_CONTACT_CN = "last_feedback_contact_cn";
    private static final String LAST_FEEDBACK_CONTACT_EMAIL = "last_feedback_contact_email";
    private static final String LAST_PLAY_GAME_LIST = "last_play_game_list";
    private static final String PLUGIN_LOCKER_DOWNLOAD = "plugin_locker_download";
    private static final String IS_NEED_SCAN_LEAK_APK = "is_need_scan_leak_apk";
    private static final String HOME_TAB_SHORTCUT_ADDED = "home_tab_shortcut_added_";
    private static final String NEWEST_APK_VERSION = "newest_apk_version";
    private static final String MAIN_UPDATE_CARD_INTERVAL_COUNT = "main_update_card_interval_count";
    private static final String LAST_DOWNLOAD_APK_NAME = "last_download_apk_name";

    private static ServiceConfigManager sInstance;

    public static synchronized ServiceConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new ServiceConfigManager();
        }
        return sInstance;
    }

    /**
     * The store always lives on the application context, so the argument is not needed.
     */
    public static ServiceConfigManager getInstanse(Context context) {
        return getInstance();
    }

    /**
     * The language the app shows; no setting overrides it, so it is the system locale.
     */
    public LanguageCountry getLanguageSelected(Context context) {
        return CommendUtils.getLanguageSelected(context);
    }

    /**
     * 1 when notification cleaning is on; AppConfig keeps the flag in this same store.
     */
    public int getNotificationCleanEnabled() {
        return AppConfig.getInstance().getNotificationCleanEnabled();
    }

    public void setAllowEULA(boolean allow) {
        setBooleanValue(ALLOW_EULA, allow);
    }

    public long getServiceAliveLastTimeStamp() {
        return getLongValue(SERVICE_ALIVE_LAST_TIME_STAMP, 0L);
    }

    public void setAutoStartPermissionOpen(boolean open) {
        setBooleanValue(AUTO_START_PERMISSION_OPEN, open);
    }

    /**
     * Keeps the time the news shortcut was first requested; later requests leave it.
     */
    public void setTimeFirstCreateNewNewsShorcut(long time) {
        if (getLongValue(NEWS_SHORTCUT_FIRST_TIME, 0L) == 0L) {
            setLongValue(NEWS_SHORTCUT_FIRST_TIME, time);
        }
    }

    public boolean isFloatWindowOnlyInLauncher() {
        return getBooleanValue(FLOAT_WINDOW_ONLY_IN_LAUNCHER, true);
    }

    /**
     * The float window's last Y position, or -1 when none was saved.
     */
    public int getLastFloatYPosition() {
        return getIntValue(LAST_FLOAT_Y, -1);
    }

    /** The contact last given in the feedback form under the zh-CN language (e.g. a QQ number). */
    public String getLastFeedbackContactForCn() {
        return getStringValue(LAST_FEEDBACK_CONTACT_CN, "");
    }

    public void setLastFeedbackContactForCn(String contact) {
        setStringValue(LAST_FEEDBACK_CONTACT_CN, contact);
    }

    /** The contact last given in the feedback form under any other language (an e-mail). */
    public String getLastFeedbackContactForEmail() {
        return getStringValue(LAST_FEEDBACK_CONTACT_EMAIL, "");
    }

    public void setLastFeedbackContactForEmail(String contact) {
        setStringValue(LAST_FEEDBACK_CONTACT_EMAIL, contact);
    }

    /** The games last played, which game feedback appends; empty until some are recorded. */
    public String getLastPlayGameList() {
        return getStringValue(LAST_PLAY_GAME_LIST, "");
    }

    /** True while the locker module's own download runs; the locker plugin's fetch waits for it. */
    public static boolean getPluginLockerDownload() {
        return getInstance().getBooleanValue(PLUGIN_LOCKER_DOWNLOAD, false);
    }

    /** Set when a package was installed, updated or removed, so the next scan looks for leftover APKs. */
    public void setIsNeedScanLeakApk(boolean need) {
        setBooleanValue(IS_NEED_SCAN_LEAK_APK, need);
    }

    /** Whether the home-tab shortcut of this type (1 video, 2 game, 3 news) was sent to the launcher. */
    public boolean getHomeTabShortCutTypeAlreadyAdd(int type) {
        return getBooleanValue(HOME_TAB_SHORTCUT_ADDED + type, false);
    }

    public void setHomeTabShortCutTypeAlreadyAdd(int type, boolean added) {
        setBooleanValue(HOME_TAB_SHORTCUT_ADDED + type, added);
    }

    /** The newest app version that the update server offers; empty until an update ini arrived. */
    public String getNewestApkVersion() {
        return getStringValue(NEWEST_APK_VERSION, "");
    }

    public void setNewestApkVersion(String version) {
        setStringValue(NEWEST_APK_VERSION, version);
    }

    /** How many home visits ago the update card was last shown; new version info resets it. */
    public void setMainUpdateCardInvervalCount(int count) {
        setIntValue(MAIN_UPDATE_CARD_INTERVAL_COUNT, count);
    }

    /** The file name of the APK that the self-update downloaded last, so the next one replaces it. */
    public String getLastDownloadAPKName() {
        return getStringValue(LAST_DOWNLOAD_APK_NAME, "");
    }

    public void setLastDownloadAPKName(String name) {
        setStringValue(LAST_DOWNLOAD_APK_NAME, name);
    }
}
