package com.alterel.hpsharelib.configmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvatra.security.AppEnv;

/**
 * UI-side settings in their own SharedPreferences file ({@code ui_config}).
 */
public class UIConfigManager {

    /**
     * Renaming this file or any key below orphans the values already stored on devices.
     */
    static final String PREFS_NAME = "ui_config";
    private static final String USER_ALLOW_EULA = "user_allow_eula";
    private static final String PRE_BATTERY_SAVER_NOTIFICATION_SHOW = "pre_battery_saver_notification_show";
    private static final String PRE_JUNK_NOTIFY_SHOWED = "pre_junk_notify_showed";
    private static final String MAIN_NEWS_REDDOT_LAST_CLICK_TIME = "main_news_reddot_last_click_time";
    private static final String MAIN_TTG_REDDOT_LAST_CLICK_TIME = "main_ttg_reddot_last_click_time";
    private static final String JUNK_RESULT_PAGE_NO_END = "junk_result_page_no_end";
    private static final String FEEDBACK_CHOOSE_CONNECT_TYPE = "feedback_choose_connect_type";
    private static final String LAST_CLEAR_WEBVIEW_TIME = "last_clear_webview_time";
    private static final String MAIN_TOOL_RED_MES = "main_tool_red_mes";
    private static final String AVOID_BOTHER_NEW_FEATURE_SHOW = "avoid_bother_new_feature_show";
    private static final String MAIN_LIST_SCROLLED = "main_list_scrolled";
    private static final String REPORT_AD_DOUBLECLICK = "report_ad_doubleclick";
    private static final String TO_MAIN_ACT_FROM_LEVEL_TWO_JUNK_COUNT = "to_main_act_from_level_two_junk_count";

    private static UIConfigManager sInstance;

    /**
     * The context argument is not read. The preferences always come from AppEnv's application
     * context.
     */
    public static synchronized UIConfigManager getInstanse(Context context) {
        if (sInstance == null) {
            sInstance = new UIConfigManager();
        }
        return sInstance;
    }

    private SharedPreferences getPrefs() {
        return AppEnv.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isEULAAgreed() {
        // False until the user agrees, so a fresh install or cleared data asks again.
        return getPrefs().getBoolean(USER_ALLOW_EULA, false);
    }

    public void setUserAllowEULA(boolean allow) {
        getPrefs().edit().putBoolean(USER_ALLOW_EULA, allow).apply();
    }

    /** Whether the battery-saver pre-show notification is still to be shown. */
    public void setIsPreBatterySaverNotificationShow(boolean show) {
        getPrefs().edit().putBoolean(PRE_BATTERY_SAVER_NOTIFICATION_SHOW, show).apply();
    }

    /** Whether the junk pre-show notification has been shown. */
    public void setPreJunkNotifyShowed(boolean showed) {
        getPrefs().edit().putBoolean(PRE_JUNK_NOTIFY_SHOWED, showed).apply();
    }

    /** When the user last tapped the news tab's red dot; 0 when never. */
    public long getMainNewsReddotLastClickTime() {
        return getPrefs().getLong(MAIN_NEWS_REDDOT_LAST_CLICK_TIME, 0);
    }

    /** When the user last tapped the game tab's red dot; 0 when never. */
    public long getMainTTGReddotLastClickTime() {
        return getPrefs().getLong(MAIN_TTG_REDDOT_LAST_CLICK_TIME, 0);
    }

    /**
     * The result pages' show times (start and end of the last showing); the main screen resets
     * them to 0. seCpuAbnormalResultPageEndShowTime keeps its callers' spelling.
     */
    public void setWechatCleanResultPageStartShowTime(long time) {
        // These keys are inline strings, not constants. A change in spelling starts the value over
        // from its default.
        getPrefs().edit().putLong("wechat_clean_result_page_start_show_time", time).apply();
    }

    public void setWechatCleanResultPageEndShowTime(long time) {
        getPrefs().edit().putLong("wechat_clean_result_page_end_show_time", time).apply();
    }

    public void setBatterySaverResultPageStartShowTime(long time) {
        getPrefs().edit().putLong("battery_saver_result_page_start_show_time", time).apply();
    }

    public void setBatterySaverResultPageEndShowTime(long time) {
        getPrefs().edit().putLong("battery_saver_result_page_end_show_time", time).apply();
    }

    public void setCpuNormalResultPageStartShowTime(long time) {
        getPrefs().edit().putLong("cpu_normal_result_page_start_show_time", time).apply();
    }

    public void setCpuNormalResultPageEndShowTime(long time) {
        getPrefs().edit().putLong("cpu_normal_result_page_end_show_time", time).apply();
    }

    public void setProcessResultPageStartShowTime(long time) {
        getPrefs().edit().putLong("process_result_page_start_show_time", time).apply();
    }

    public void setProcessResultPageEndShowTime(long time) {
        getPrefs().edit().putLong("process_result_page_end_show_time", time).apply();
    }

    public void setJunkResultPageStartShowTime(long time) {
        getPrefs().edit().putLong("junk_result_page_start_show_time", time).apply();
    }

    public void setJunkResultPageEndShowTime(long time) {
        getPrefs().edit().putLong("junk_result_page_end_show_time", time).apply();
    }

    public void setCpuAbnormalResultPageStartShowTime(long time) {
        getPrefs().edit().putLong("cpu_abnormal_result_page_start_show_time", time).apply();
    }

    public void seCpuAbnormalResultPageEndShowTime(long time) {
        getPrefs().edit().putLong("cpu_abnormal_result_page_end_show_time", time).apply();
    }

    public void setJunkResultPageNoEnd(boolean noEnd) {
        getPrefs().edit().putBoolean(JUNK_RESULT_PAGE_NO_END, noEnd).apply();
    }

    /** The contact type last chosen in the feedback form, or -1 when none was. */
    public int getFeedbackChooseConnectType() {
        // Using -1 as the default keeps 0 free as a real choice index.
        return getPrefs().getInt(FEEDBACK_CHOOSE_CONNECT_TYPE, -1);
    }

    public void setFeedbackChooseConnectType(int index) {
        getPrefs().edit().putInt(FEEDBACK_CHOOSE_CONNECT_TYPE, index).apply();
    }

    /** When the in-app browser last cleared the WebView's cache and cookies; 0 when it never did. */
    public long getLastClearWebViewTime() {
        return getPrefs().getLong(LAST_CLEAR_WEBVIEW_TIME, 0);
    }

    public void setLastClearWebViewTime(long time) {
        getPrefs().edit().putLong(LAST_CLEAR_WEBVIEW_TIME, time).apply();
    }

    /** The ids of the tools that show a red dot, comma separated, as the tools tab last stored them. */
    public void setMainToolRedMes(String message) {
        // Passing null removes the key from the file.
        getPrefs().edit().putString(MAIN_TOOL_RED_MES, message).apply();
    }

    /**
     * These generic accessors use ui_config, not service_config. A key here is independent of the
     * same key in ServiceConfigManagerBase.
     */
    public int getIntValue(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    /** Whether the notification cleaner's new-feature hint still shows. */
    public void setAvoidBotherNewFeatureShow(boolean show) {
        getPrefs().edit().putBoolean(AVOID_BOTHER_NEW_FEATURE_SHOW, show).apply();
    }

    /** True once the user has scrolled the home page's list. */
    public boolean isMainListScrolled() {
        // False on a fresh install and until the setter stores true.
        return getPrefs().getBoolean(MAIN_LIST_SCROLLED, false);
    }

    public void setMainListScrolled(boolean scrolled) {
        getPrefs().edit().putBoolean(MAIN_LIST_SCROLLED, scrolled).apply();
    }

    /** True once the ad double-click check has run. */
    public boolean isREPORT_AD_DOUBLECLICK() {
        // False until the setter stores true, so a fresh install runs the check once.
        return getPrefs().getBoolean(REPORT_AD_DOUBLECLICK, false);
    }

    public void setREPORT_AD_DOUBLECLICK(boolean reported) {
        getPrefs().edit().putBoolean(REPORT_AD_DOUBLECLICK, reported).apply();
    }

    /** How often the home page was entered back from the junk screen. */
    public int getToMainActFromLevelTwoJunkCount() {
        // Starts at 0. The setter stores the count as given, so callers read, add and write back.
        // Two such updates at once can lose one.
        return getPrefs().getInt(TO_MAIN_ACT_FROM_LEVEL_TWO_JUNK_COUNT, 0);
    }

    public void setToMainActFromLevelTwoJunkCount(int count) {
        getPrefs().edit().putInt(TO_MAIN_ACT_FROM_LEVEL_TWO_JUNK_COUNT, count).apply();
    }
}
