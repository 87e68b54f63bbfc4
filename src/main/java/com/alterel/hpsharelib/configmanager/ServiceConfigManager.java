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
    private static final String SPACE_MANAGER_PAGE_ENTER_FLAG = "space_manager_page_enter_flag";
    private static final String JUNK_SIZE_FOR_NEW_MAIN_HEADER = "junk_size_for_new_main_header";
    private static final String SECURITY_RED_DOT_SHOW_TIME = "security_red_dot_show_time";
    private static final String BOOST_CLEAN_SIZE = "boost_clean_size";
    private static final String BOOST_CLEAN_TIME = "boost_clean_time";
    private static final String HOME_POP_FIRST_HAS_SHOW_TIMES = "home_pop_first_has_show_times";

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

    /** Set once the space manager has been entered; until then its card opens the guide screen. */
    public boolean getSpaceManagerPageEnterFlag() {
        return getBooleanValue(SPACE_MANAGER_PAGE_ENTER_FLAG, false);
    }

    /** The junk size in bytes that the last junk scan found, shown on the home junk card. */
    public long getJunkSizeForNewMainHeader() {
        return getLongValue(JUNK_SIZE_FOR_NEW_MAIN_HEADER, 0L);
    }

    /** Records now as the time the security card last showed its red hint. */
    public void setSecurityRedDotShowTime() {
        setLongValue(SECURITY_RED_DOT_SHOW_TIME, System.currentTimeMillis());
    }

    /** The memory in bytes that the last boost freed. */
    public long getBoostCleanSize() {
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
        setHomePopFirstHasShowTimes(getHomePopFirstHasShowTimes() + 1);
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
}
