package com.alterel.hpsharelib.configmanager;

import android.content.Context;

import com.alterel.configmanager.AppConfig;
import com.alterel.hpsharelib.base.CommendUtils;
import com.cm.plugincluster.alterel.base.util.system.LanguageCountry;

/**
 * Service-side settings on the shared store; both accessor spellings return the one instance.
 */
public class ServiceConfigManager extends ServiceConfigManagerBase {

    /**
     * These are keys in the shared store. Renaming one loses the value already saved under the old
     * name.
     */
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
    /**
     * A prefix. The shortcut type number is appended, giving keys like home_tab_shortcut_added_1.
     */
    private static final String HOME_TAB_SHORTCUT_ADDED = "home_tab_shortcut_added_";
    private static final String HOME_TAB_SHORTCUT_VIDEO_MAX_TIME = "home_tab_shortcut_video_max_time";
    private static final String HOME_TAB_SHORTCUT_GAME_MAX_TIME = "home_tab_shortcut_game_max_time";
    private static final String COOLING_FLAG_FOR_NEW_MAIN_HEADER = "cooling_flag_for_new_main_header";
    private static final String COOLING_TIME_FOR_NEW_MAIN_HEADER = "cooling_time_for_new_main_header";
    private static final String JUNK_CLEAN_FLAG_FOR_NEW_MAIN_HEADER = "junk_clean_flag_for_new_main_header";
    private static final String ALLOW_FIX_SHORTCUT_AT_SERVICE_START = "allow_fix_shortcut_at_service_start";
    private static final String ALLOW_ACCESS_NETWORK = "allow_access_network";
    private static final String ALLOW_ACCESS_NETWORK_DONT_INFORM = "allow_access_network_dont_inform";
    private static final String CPU_TEMPERATURE = "cpu_temperature";
    private static final String CPU_TEMPERATURE_SMOOTHED = "cpu_temperature_smoothed";
    private static final String ONETAP_CREATE_ON_MAIN = "onetap_create_on_main";
    private static final String HOME_AUTO_GUIDE_TIP_POS = "home_auto_guide_tip_pos";
    private static final String SHOW_MAIN_HEAD_AD_COUNT = "show_main_head_ad_count";
    private static final String LAST_SHOW_MAIN_HEAD_AD_TIME = "last_show_main_head_ad_time";
    private static final String RETURN_TIPS_MAX_SHOW_NUMBER = "return_tips_max_show_number";
    private static final String RETURN_SELF_INTERVAL = "return_self_interval";
    private static final String LONG_TIME_NO_SECURITY_SCAN_RED_POS_SHOW_COUNT = "long_time_no_security_scan_red_pos_show_count";
    private static final String LONG_TIME_NO_SECURITY_SCAN_RED_POS_CLICK_COUNT = "long_time_no_security_scan_red_pos_click_count";
    private static final String LAST_REPORT_STORAGE_USAGE_INFO_TIME = "last_report_storage_usage_info_time";
    private static final String SPACE_MANAGER_PAGE_ENTER_FLAG = "space_manager_page_enter_flag";
    private static final String JUNK_SIZE_FOR_NEW_MAIN_HEADER = "junk_size_for_new_main_header";
    private static final String SECURITY_RED_DOT_SHOW_TIME = "security_red_dot_show_time";
    private static final String BOOST_CLEAN_SIZE = "boost_clean_size";
    private static final String BOOST_CLEAN_TIME = "boost_clean_time";
    private static final String HOME_POP_FIRST_HAS_SHOW_TIMES = "home_pop_first_has_show_times";
    private static final String NEWEST_APK_VERSION = "newest_apk_version";
    private static final String MAIN_UPDATE_CARD_INTERVAL_COUNT = "main_update_card_interval_count";
    private static final String LAST_DOWNLOAD_APK_NAME = "last_download_apk_name";

    private static ServiceConfigManager sInstance;

    /**
     * Created lazily. It is synchronized so two threads cannot each build an instance.
     */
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
        // The context is ignored, so null is accepted.
        return getInstance();
    }

    public static ServiceConfigManager getInstanse() {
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
        // Delegates to AppConfig. No key of this class is involved.
        return AppConfig.getInstance().getNotificationCleanEnabled();
    }

    public void setAllowEULA(boolean allow) {
        setBooleanValue(ALLOW_EULA, allow);
    }

    public long getServiceAliveLastTimeStamp() {
        // 0 means no alive time was ever stored.
        return getLongValue(SERVICE_ALIVE_LAST_TIME_STAMP, 0L);
    }

    public void setAutoStartPermissionOpen(boolean open) {
        setBooleanValue(AUTO_START_PERMISSION_OPEN, open);
    }

    /** True once the auto-start permission guide came back with the permission opened. */
    public boolean getAutoStartPermissionOpen() {
        return getBooleanValue(AUTO_START_PERMISSION_OPEN, false);
    }

    /** When the app was first installed; AppConfig keeps it in this same store. */
    public long getFirstInstallTime() {
        // Delegates to AppConfig. No key of this class is involved.
        return AppConfig.getInstance().getFirstInstallTime();
    }

    /**
     * Keeps the time the news shortcut was first requested; later requests leave it.
     */
    public void setTimeFirstCreateNewNewsShorcut(long time) {
        // Write-once. A stored 0 counts as unset, so storing a time of 0 would let a later call
        // write again.
        if (getLongValue(NEWS_SHORTCUT_FIRST_TIME, 0L) == 0L) {
            setLongValue(NEWS_SHORTCUT_FIRST_TIME, time);
        }
    }

    public boolean isFloatWindowOnlyInLauncher() {
        // Defaults to true, so until changed the float window shows only on the launcher.
        return getBooleanValue(FLOAT_WINDOW_ONLY_IN_LAUNCHER, true);
    }

    /**
     * The float window's last Y position, or -1 when none was saved.
     */
    public int getLastFloatYPosition() {
        // -1 is the not-saved marker, so a real position must not be -1.
        return getIntValue(LAST_FLOAT_Y, -1);
    }

    /** The contact last given in the feedback form under the zh-CN language (e.g. a QQ number). */
    public String getLastFeedbackContactForCn() {
        // An empty string when none was saved.
        return getStringValue(LAST_FEEDBACK_CONTACT_CN, "");
    }

    public void setLastFeedbackContactForCn(String contact) {
        setStringValue(LAST_FEEDBACK_CONTACT_CN, contact);
    }

    /** The contact last given in the feedback form under any other language (an e-mail). */
    public String getLastFeedbackContactForEmail() {
        // An empty string when none was saved.
        return getStringValue(LAST_FEEDBACK_CONTACT_EMAIL, "");
    }

    public void setLastFeedbackContactForEmail(String contact) {
        setStringValue(LAST_FEEDBACK_CONTACT_EMAIL, contact);
    }

    /** The games last played, which game feedback appends; empty until some are recorded. */
    public String getLastPlayGameList() {
        return getStringValue(LAST_PLAY_GAME_LIST, "");
    }

    /** Set once the space manager has been entered; until then its card opens the guide screen. */
    public boolean getSpaceManagerPageEnterFlag() {
        return getBooleanValue(SPACE_MANAGER_PAGE_ENTER_FLAG, false);
    }

    /** The junk size in bytes that the last junk scan found, shown on the home junk card. */
    public long getJunkSizeForNewMainHeader() {
        // 0 until a scan stores a size.
        return getLongValue(JUNK_SIZE_FOR_NEW_MAIN_HEADER, 0L);
    }

    public void setJunkSizeForNewMainHeader(long size) {
        setLongValue(JUNK_SIZE_FOR_NEW_MAIN_HEADER, size);
    }

    /** Records now as the time the security card last showed its red hint. */
    public void setSecurityRedDotShowTime() {
        // Takes its time from the wall clock, so changing the device clock shifts it.
        setLongValue(SECURITY_RED_DOT_SHOW_TIME, System.currentTimeMillis());
    }

    /** The memory in bytes that the last boost freed. */
    public long getBoostCleanSize() {
        // This figure is in bytes, while ProcessCleanModel holds MB.
        return getLongValue(BOOST_CLEAN_SIZE, 0L);
    }

    /** When the last boost ran, or 0 when it never did. */
    public long getBoostCleanTime() {
        return getLongValue(BOOST_CLEAN_TIME, 0L);
    }

    /** How often the home permission popup has been shown. */
    public int getHomePopFirstHasShowTimes() {
        return getIntValue(HOME_POP_FIRST_HAS_SHOW_TIMES, 0);
    }

    public void setHomePopFirstHasShowTimes(int times) {
        setIntValue(HOME_POP_FIRST_HAS_SHOW_TIMES, times);
    }

    /** Counts one more showing of the home permission popup. */
    public void setHomePopFirstHasShowTimes() {
        // Reads the stored count, which starts at 0, and writes it back one higher.
        setHomePopFirstHasShowTimes(getHomePopFirstHasShowTimes() + 1);
    }

    /** True while the locker module's own download runs; the locker plugin's fetch waits for it. */
    public static boolean getPluginLockerDownload() {
        // Static, unlike the others, so it can be called without an instance. It still reads
        // through the singleton.
        return getInstance().getBooleanValue(PLUGIN_LOCKER_DOWNLOAD, false);
    }

    /** Set when a package was installed, updated or removed, so the next scan looks for leftover APKs. */
    public void setIsNeedScanLeakApk(boolean need) {
        setBooleanValue(IS_NEED_SCAN_LEAK_APK, need);
    }

    /** Whether the home-tab shortcut of this type (1 video, 2 game, 3 news) was sent to the launcher. */
    public boolean getHomeTabShortCutTypeAlreadyAdd(int type) {
        // Each type has its own key, so type 2 reads home_tab_shortcut_added_2.
        return getBooleanValue(HOME_TAB_SHORTCUT_ADDED + type, false);
    }

    public void setHomeTabShortCutTypeAlreadyAdd(int type, boolean added) {
        setBooleanValue(HOME_TAB_SHORTCUT_ADDED + type, added);
    }

    /** The longest single visit to the video tab so far, in seconds; 0 until one is timed. */
    public int getHomeTabShortCutVideoMaxTime() {
        // In seconds, not milliseconds.
        return getIntValue(HOME_TAB_SHORTCUT_VIDEO_MAX_TIME, 0);
    }

    public void setHomeTabShortCutVideoMaxTime(int seconds) {
        setIntValue(HOME_TAB_SHORTCUT_VIDEO_MAX_TIME, seconds);
    }

    /** The longest single visit to the game tab so far, in seconds; 0 until one is timed. */
    public int getHomeTabShortCutGameMaxTime() {
        return getIntValue(HOME_TAB_SHORTCUT_GAME_MAX_TIME, 0);
    }

    public void setHomeTabShortCutGameMaxTime(int seconds) {
        setIntValue(HOME_TAB_SHORTCUT_GAME_MAX_TIME, seconds);
    }

    /** Set while the home header should show the cooled-down look after a cooling run. */
    public boolean getCoolingFlagForNewMainHeader() {
        return getBooleanValue(COOLING_FLAG_FOR_NEW_MAIN_HEADER, false);
    }

    /** When the last cooling run ended, or 0 when none was recorded. */
    public long getCoolingTimeForNewMainHeader() {
        // 0 means no cooling run was recorded.
        return getLongValue(COOLING_TIME_FOR_NEW_MAIN_HEADER, 0L);
    }

    /** Set after a junk clean so the home header can show the cleaned look. */
    public void setJunkCleanFlagForNewMainHeader(boolean flag) {
        setBooleanValue(JUNK_CLEAN_FLAG_FOR_NEW_MAIN_HEADER, flag);
    }

    /** True once the one-time launcher shortcut fix at startup has run. */
    public boolean getAllowFixShortcutAtServiceStart() {
        // True means the fix has already run. Nothing in this class ever sets it back to false.
        return getBooleanValue(ALLOW_FIX_SHORTCUT_AT_SERVICE_START, false);
    }

    public void setAllowFixShortcutAtServiceStart() {
        // Only ever stores true.
        setBooleanValue(ALLOW_FIX_SHORTCUT_AT_SERVICE_START, true);
    }

    /** The user's answer to the network-access question; false until it was allowed. */
    public boolean isAllowAccessNetwork() {
        // This is only the second half of NetworkUtil.isAllowAccessNetwork, where the build flag
        // is checked first.
        return getBooleanValue(ALLOW_ACCESS_NETWORK, false);
    }

    public void setAllowAccessNetwork(boolean allow) {
        setBooleanValue(ALLOW_ACCESS_NETWORK, allow);
    }

    /** True when the user chose to allow network access without being asked again. */
    public boolean isAllowAccessNetworkDontInform() {
        return getBooleanValue(ALLOW_ACCESS_NETWORK_DONT_INFORM, false);
    }

    /** The last CPU temperature reading, raw and smoothed (0, 0 clears it). */
    public void setCpuTemerature(int temperature, int smoothed) {
        // The two readings are written one after the other as separate entries.
        setIntValue(CPU_TEMPERATURE, temperature);
        setIntValue(CPU_TEMPERATURE_SMOOTHED, smoothed);
    }

    /** Set when the home page created the one-tap boost shortcut. */
    public void setOnetapCreateOnMain(boolean created) {
        setBooleanValue(ONETAP_CREATE_ON_MAIN, created);
    }

    /** The position of the next tab that the home page's guide button recommends. */
    public int getHomeAutoGuideTipPos() {
        // 0 until a position is stored.
        return getIntValue(HOME_AUTO_GUIDE_TIP_POS, 0);
    }

    public void setHomeAutoGuideTipPos(int pos) {
        setIntValue(HOME_AUTO_GUIDE_TIP_POS, pos);
    }

    /** How often an ad page was shown in the home header. */
    public int getShowMainHeadAdCount() {
        // The caller does the counting. saveShowMainHeadAdCount stores whatever total it is given.
        return getIntValue(SHOW_MAIN_HEAD_AD_COUNT, 0);
    }

    public void saveShowMainHeadAdCount(int count) {
        setIntValue(SHOW_MAIN_HEAD_AD_COUNT, count);
    }

    public void setLastShowMainHeadAdTime(long time) {
        // The caller supplies the time, so it must use the same clock as whatever compares against
        // it.
        setLongValue(LAST_SHOW_MAIN_HEAD_AD_TIME, time);
    }

    /** How often the return tip was shown. */
    public int getReturnTipsMaxShowNumber() {
        return getIntValue(RETURN_TIPS_MAX_SHOW_NUMBER, 0);
    }

    public void setReturnTipsMaxShowNumber(int number) {
        setIntValue(RETURN_TIPS_MAX_SHOW_NUMBER, number);
    }

    /** When the user last returned to the home page by itself. */
    public void setReturnSelfInterval(long time) {
        setLongValue(RETURN_SELF_INTERVAL, time);
    }

    /** The showings of the "not scanned for a long time" security red dot. */
    public void updateLongTimeNoSecurityScanRedPosShowCount(int count) {
        // Stores the count passed in. It does not add to the stored value.
        setIntValue(LONG_TIME_NO_SECURITY_SCAN_RED_POS_SHOW_COUNT, count);
    }

    /** The clicks on the "not scanned for a long time" security red dot. */
    public void updateLongTimeNoSecurityScanRedPosClickCount(int count) {
        // As with the show count, the caller passes the new total.
        setIntValue(LONG_TIME_NO_SECURITY_SCAN_RED_POS_CLICK_COUNT, count);
    }

    /** When the storage usage was last reported, or 0 when it never was. */
    public long getLastReportStorageUsageInfoTime() {
        // 0 means the usage was never reported.
        return getLongValue(LAST_REPORT_STORAGE_USAGE_INFO_TIME, 0L);
    }

    public void setLastReportStorageUsageInfoTime(long time) {
        setLongValue(LAST_REPORT_STORAGE_USAGE_INFO_TIME, time);
    }

    /** The newest app version that the update server offers; empty until an update ini arrived. */
    public String getNewestApkVersion() {
        // Empty until set. VersionUtils.compare ranks an empty value below any version.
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
        // Empty until a downloaded APK has been recorded.
        return getStringValue(LAST_DOWNLOAD_APK_NAME, "");
    }

    public void setLastDownloadAPKName(String name) {
        setStringValue(LAST_DOWNLOAD_APK_NAME, name);
    }
}
