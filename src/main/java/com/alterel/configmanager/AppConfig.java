/*
 * Wraps one shared key-value store, reached through the ServiceConfigManagerBase singleton, with
 * typed getters and setters for app-wide flags, timestamps, counters and strings. Each accessor
 * builds a string key, sometimes joined with an index, package name or caller prefix, and passes
 * it and a default through the *Value2 helpers. The default is returned whenever nothing is
 * stored. Some getters work out that default from OEMConfig, cloud settings or the
 * notification-listener state, and one writes a value back while reading. A single instance sits
 * in a lazy holder class, and getInstance must record the application context before that holder
 * is first touched.
 */
package com.alterel.configmanager;

import android.content.Context;

import com.alterel.hpsharelib.base.Commons;
import com.alterel.hpsharelib.base.util.MiuiV5Helper;
import com.alterel.hpsharelib.configmanager.ServiceConfigManagerBase;
import com.alterel.hpsharelib.oeam.OEMConfig;
import com.alterel.junkengine.junk.util.JunkCloudConfig;
import com.alterel.kinfoc.KInfocReporter;
import com.alterel.notificationclean.NotificationCleanHelper;
import com.alterel.recommendapps.RecommendAppsHelper;
import com.cm.plugincluster.alterel.base.util.system.LanguageCountry;
import com.drarivik.notificationlib.notificationhelper.NotificationServiceUtil;
import com.ixvatra.security.AppEnv;

public class AppConfig {
    /**
     * Key strings kept as fields are set once in the constructor. The public ones let other code
     * pass the same key straight to the *Value2 methods.
     */
    public final String slideSlipShortcutGuideClickYesKey;
    public final String newsEnableNotificationKey;
    private String cloudAppLockLotteryLastUpdateKey;
    public String cloudAppLockLotteryLastClickKey;

    private static String junkAuthorizingKey = "junk_authorizing";
    private final String firstLaunchKey;
    private final String versionUpgradeKey;
    private static String hasAccKey = "has_acc";
    private final String umengPushDeviceTokenKey;

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialised, which happens
     * on the first getInstance call. JVM class initialisation guarantees the constructor runs only
     * once, even with concurrent callers.
     */
    private static class InstanceHolder {
        private static final AppConfig INSTANCE = new AppConfig(appContext);
    }

    /**
     * Overwritten on every getInstance call. Only the value present when InstanceHolder first
     * loads reaches the constructor.
     */
    private static Context appContext = null;

    /**
     * Passes null so the context comes from AppEnv.
     */
    public static AppConfig getInstance() {
        return AppConfig.getInstance(null);
    }

    /**
     * A null context falls back to AppEnv's application context. Calling getApplicationContext()
     * stores the application-wide context rather than a passed-in Activity. The assignment on the
     * next lines must come before the holder access, or the first construction would see a null
     * appContext.
     */
    public static AppConfig getInstance(Context context) {
        if(context == null) {
            context = AppEnv.getInstance().getApplicationContext();
        }

        appContext = context.getApplicationContext();
        return InstanceHolder.INSTANCE;
    }

    /**
     * Only assigns key names; the context argument is not read here.
     */
    private AppConfig(Context context) {
        firstLaunchKey = "first_launch";
        versionUpgradeKey = "version_upgrade";

        cloudAppLockLotteryLastUpdateKey = "cloud_applock_lottery_last_update";
        cloudAppLockLotteryLastClickKey = "cloud_applock_lottery_last_click";
        slideSlipShortcutGuideClickYesKey = "slide_slip_shortcut_guide_click_yes";

        newsEnableNotificationKey = "news_enable_notification";

        umengPushDeviceTokenKey = "umengpush_device_token";
    }

    /**
     * An empty store returns the current time, so "now minus this value" comes out as about 0
     * until updateLastSplashTime has run once.
     */
    public long getLastSplashTime(){
        final String key = "KEY_LAST_SPLASH_TIME";
        return getLongValue2(key, System.currentTimeMillis());//默认当前时间
    }

    public void updateLastSplashTime(){
        final String key = "KEY_LAST_SPLASH_TIME";
        setLongValue2(key, System.currentTimeMillis());
    }

    /**
     * The *Value2 helpers look up the ServiceConfigManagerBase singleton on each call and forward
     * the key and the default or value. Every accessor in this class goes through them.
     */
    public long getLongValue2(String key, long defaultValue) {
        return ServiceConfigManagerBase.getInstance().getLongValue(key, defaultValue);
    }

    public boolean getBooleanValue2(String key, boolean defaultValue) {
        return ServiceConfigManagerBase.getInstance().getBooleanValue(key, defaultValue);
    }

    public int getIntValue2(String key, int defaultValue) {
        return ServiceConfigManagerBase.getInstance().getIntValue(key, defaultValue);
    }

    public String getStringValue2(String key, String defaultValue) {
        return ServiceConfigManagerBase.getInstance().getStringValue(key, defaultValue);
    }

    public void setBooleanValue2(String key, boolean value) {
        ServiceConfigManagerBase.getInstance().setBooleanValue(key, value);
    }

    public void setLongValue2(String key, long value) {
        ServiceConfigManagerBase.getInstance().setLongValue(key, value);
    }

    public void setIntValue2(String key, int value) {
        ServiceConfigManagerBase.getInstance().setIntValue(key, value);
    }

    public void setStringValue2(String key, String value) {
        ServiceConfigManagerBase.getInstance().setStringValue(key, value);
    }

    /**
     * Stores false instead of removing the entry, so later reads see false whatever default they
     * pass.
     */
    public void clearFirstLaunchMainActivity() {
        final String key = "is_first_launch_main_activity";
        setBooleanValue2(key, false);
    }

    /**
     * Defaults to false, so an absent entry reads as not the first launch.
     */
    public boolean isFirstLaunchProcessActivity(){
        final String key = "isFirstLauncheProcessActivity";
        return getBooleanValue2(key, false);
    }

    public boolean isFirstEnterPermission () {
        final String key = "isFirstEnterPermission";
        return getBooleanValue2(key, false);
    }

    /**
     * Records only a true value; nothing here ever sets it back to false.
     */
    public void markAlwaysDenyPermissionChosen() {
        final String key = "isChooseAlwaysDenyPermission";
        setBooleanValue2(key, true);
    }

    /**
     * Returns false until a true value has been stored under this key.
     */
    public boolean hasRatedUs() {
        final String key = "has_rated_us";

        return getBooleanValue2(key, false);
    }

    public void setLastShowAllowChoiceUpdateTime(long time) {
        final String key = "cm_last_show_allow_choice_update_time";
        setLongValue2(key, time);
    }

    /**
     * Returns 0 until setLastShowAllowChoiceUpdateTime has stored a time.
     */
    public long getLastShowAllowChoiceUpdateTime() {
        final String key = "cm_last_show_allow_choice_update_time";
        return getLongValue2(key, 0);
    }

    public void setHaveLastShowAllowChoiceUpdate(boolean have) {
        final String key = "cm_have_last_show_allow_choice_update";
        setBooleanValue2(key, have);
    }

    public boolean hasLastShowAllowChoiceUpdate() {
        final String key = "cm_have_last_show_allow_choice_update";
        return getBooleanValue2(key, false);
    }

    public long getNotifyUnuseLongtime() {
        final String key = "notify_unuse_longtime";
        return getLongValue2(key, 0);
    }

    public void setNotifyUnuseLongtime(long time) {
        final String key = "notify_unuse_longtime";
        setLongValue2(key, time);
    }

    public void setPermanentNotifFeatureMultilineStatus(int status) {
        final String key = "permanent_notif_feature_multiline_status";
        setIntValue2(key, status);
    }

    public void setLongtimeLastPushTime(long time) {
        final String key = "longtime_last_push_time";
        setLongValue2(key, time);
    }

    public void setLastOnedayUnlockPush(boolean push) {
        final String key = "is_last_oneday_unlock_push";
        setBooleanValue2(key, push);
    }

    public void setJunkNotifyContentType(int types) {
        final String key = "junk_notify_content_type";
        setIntValue2(key, types);
    }

    /**
     * The stored flag and the KInfocReporter switch are updated together so the persisted choice
     * and the live reporting state agree.
     */
    public void setAllowedReportInfo(boolean allowed){
        final String key = "isAllowedReportInfo";
        setBooleanValue2(key, allowed);

        // set allow to kinfoc always
        KInfocReporter.setReportAllowed(allowed);
    }

    public boolean isFloatWindowManual(){
        final String floatWindowSwitchManual = "float_window_manual";
        return getBooleanValue2(floatWindowSwitchManual, false);
    }

    /**
     * Unless the manual flag is set, a device where OEMConfig reports floating-widget support gets
     * true written on every call, replacing any stored false. Example: manual false and supported
     * gives true. Manual true with stored false gives false. Manual false and unsupported returns
     * whatever is stored, else false.
     */
    public boolean isFloatWindowEnabled(){
        final String floatWindowSwitch = "float_window_enable";

        if(!isFloatWindowManual()) {
            // 系统支持浮窗的机型默认打开
            if(OEMConfig.isSupportFloatingWidget()) {
                setBooleanValue2(floatWindowSwitch, true);
            }
        }

        return getBooleanValue2(floatWindowSwitch, false);
    }

    /**
     * The default starts as the OEM memory-dialog support flag. It is forced to false on TCL
     * small-memory phones or where the memory reminder is unsupported. A stored value always wins
     * over this default.
     */
    public boolean isMemUsedReminderEnabled(){
        final String memUsedReminderOn = "mem_used_reminder";
        boolean defaultStatus = OEMConfig.isSupportMemoryDialog();
        if(Commons.isTCLSmallMemoryPhone()
           || !OEMConfig.isSupportMemoryReminder()) {
            defaultStatus = false;
        }
        return getBooleanValue2(memUsedReminderOn, defaultStatus);
    }

    /**
     * Default is true only when the junk reminder is supported and its notification is not OEM
     * default-off. A stored value takes precedence.
     */
    public boolean isCleanCacheSwitchOn(){
        final String cleanCacheSwitchOn ="clean_cache_switch";
        boolean defaultFlag = false;
        if (OEMConfig.isSupportJunkReminder() && !OEMConfig.isJunkReminderNotificationDefaultOff()) {
            defaultFlag = true;
        }

        return getBooleanValue2(cleanCacheSwitchOn, defaultFlag);
    }

    /**
     * Reads language and country from the context's current resource configuration each time.
     * Nothing is stored.
     */
    public LanguageCountry getLanguageCountry(Context context){
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String country = context.getResources().getConfiguration().locale.getCountry();
        return new LanguageCountry(language, country);
    }

    /**
     * Default size comes from the cloud value (50 if absent), replaced by 300 when the OEM uses
     * its own reminder size. It is kept only if it matches one of the allowed sizes, otherwise
     * 100. Example: cloud 200 is not in the list and gives 100. Cloud 500 gives 500. A stored
     * clean_cache_size overrides all of this.
     */
    public int getCleanCacheSize(){
        int defaultCacheSize = 100;
        int oriSize = JunkCloudConfig.getIntValue("junk_notify_cache_setting","JunkReminderOriSize",50);
        if(OEMConfig.isUsingSettingJunkReminderSize()){
            oriSize = 300;
        }
        int[] cacheSizes = {50, 100, 300, 500};
        for (int size : cacheSizes) {
            if (oriSize == size) {
                defaultCacheSize = size;
                break;
            }
        }

        final String cleanCacheSize = "clean_cache_size";
        return getIntValue2(cleanCacheSize, defaultCacheSize);
    }

    public void setFirstLaunch(boolean isFirst) {
        setBooleanValue2(firstLaunchKey, isFirst);
    }

    /**
     * An absent entry means a first launch, until setFirstLaunch(false) stores false.
     */
    public boolean isFirstLaunch() {
        /**
         * Default is true.
         */
        return getBooleanValue2(firstLaunchKey, true);
    }

    public void setVersionUpgrade(boolean isUpgrade) {
        setBooleanValue2(versionUpgradeKey, isUpgrade);
    }

    /**
     * Also defaults to true, so a store with no entry reads as an upgrade.
     */
    public boolean isVersionUpgrade() {
        return getBooleanValue2(versionUpgradeKey, true);
    }

    /**
     * Returns an empty string, not null, when no source has been stored.
     */
    public String getCampaignTrackingSource() {
        final String key = "CampaignTrackingSource";
        final String defaultValue = "";
        return getStringValue2(key , defaultValue);
    }

    public boolean isTurnIntoJunk() {
        final String key = "turn_into_junk";
        return getBooleanValue2(key, false);
    }

    /**
     * 0 when unset. getNotificationCleanEnabled then treats the install as far in the past.
     */
    public long getFirstInstallTime(){
        final String key = "cm_first_install_time";
        return getLongValue2(key, 0L);
    }

    /**
     * 检查各二级提示开关
     */
    public boolean isNotificationSwitchOn(int index){
        final String key = "notification_switch_" + index;
        return getBooleanValue2(key, true);
    }

    public boolean isAppUpdateNotifyEnabled(){
        final String appupdatenotifykey = "cm_app_update_notify";
        return getBooleanValue2(appupdatenotifykey, true);
    }

    /**
     * Three slots hold crash times; the result is true if ANY slot is within 86,400,000 ms (24 h)
     * of now. An unset slot reads 0, so now - 0 is far above the limit and that slot counts as no
     * crash.
     */
    public boolean hasRecentCrashWithinDay() {
        final String one = "one";
        final String two = "two";
        final String three = "three";
        long now = System.currentTimeMillis();

        long time = getLongValue2("recent_crash_time_" + one, 0);
        boolean res = (now - time) <= 86400000L;

        time = getLongValue2("recent_crash_time_" + two, 0);
        res = res || ((now - time) <= 86400000L);

        time = getLongValue2("recent_crash_time_" + three, 0);
        res = res || ((now - time) <= 86400000L);

        return res;
    }

    /**
     * Unlike the day check, ALL three slots must be within 604,800,000 ms (7 days) of now. One
     * unset slot reads 0 and makes the result false, so three recorded crashes are needed.
     */
    public boolean hasRecentCrashWithinWeek() {
        final String one = "one";
        final String two = "two";
        final String three = "three";
        long now = System.currentTimeMillis();

        long time1 = getLongValue2("recent_crash_time_" + one, 0);
        long time2 = getLongValue2("recent_crash_time_" + two, 0);
        long time3 = getLongValue2("recent_crash_time_" + three, 0);

        boolean isCrashInOneWeek = (now - time1) <= 604800000L;
        isCrashInOneWeek = isCrashInOneWeek && (now - time2) <= 604800000L;
        isCrashInOneWeek = isCrashInOneWeek && (now - time3) <= 604800000L;

        return isCrashInOneWeek;
    }

    public long getResultSecurityScanLastTime(){
        final String key = "result_security_scan_lasttime";
        return getLongValue2(key, 0L);
    }

    public boolean isFirstMainUIExit() {
        final String key = "isFirstMainUIExit";
        return  getBooleanValue2(key, true);
    }
    
    public void setUserHasAllowEula(boolean allow){
        final String key = "user_has_allow_eula";
        setBooleanValue2(key, allow);
    }

    public long getResultPageSecurityPrivacyLastTime(){
        final String key = "result_page_for_securityandprivacy_lasttime";
        return getLongValue2(key, 0L);
    }

    public void setPermanentNotificationMonitorStartTime(long time){
        final String key = "permanent_notification_monitor_start_time";
        setLongValue2(key, time);
    }

    public void setPermanentNotificationCleanFontImage(boolean show){
        final String key = "permanent_notification_clean_font_image";
        setBooleanValue2(key, show);
    }

    /**
     * Returns -1 when nothing is stored, which keeps "never set" apart from a stored count of 0.
     */
    public int getAutostartCanDisableAppCount() {
        final String key = "autostart_can_disable_app_count";
        return getIntValue2(key, -1);
    }

    /**
     * Builds the key from the id, e.g. 5 gives "notify_id_5", and returns 0 if unset.
     */
    public long getNotifyId(int notifyId){
        final String key = "notify_id_" + notifyId;
        return getLongValue2(key, 0L);
    }

    /**
     * Uses the same key and default as getNotifyId, so the two return the same value.
     */
    public long getNotifyIdLegacy(int notifyId) {
        final String key = "notify_id_" + notifyId;
        return getLongValue2(key, 0L);
    }

    public void setGameInstalledNotificationHandled(boolean handled){
        final String key = "game_installed_notification_handled";
        setBooleanValue2(key, handled);
    }

    public boolean isPreShowRingstateIcon() {
        final String preshow = "pre_show_ringstate_icon";
        return getBooleanValue2(preshow, false);
    }

    public boolean isScreenUnlock() {
        final String key = "screen_unlock";
        return getBooleanValue2(key, true);
    }

    public boolean isCmsRecommendWifiIgnored(){
        final String iscmswifiignored = "cms_recommend_wifi_ignored";
        return getBooleanValue2(iscmswifiignored, false);
    }

    public long getNotifyManagerNotifyStartTime(){
        final String notifiystarttimekey = "notify_manager_notifystarttime";
        return getLongValue2(notifiystarttimekey, 0);
    }

    /**
     * Stamps the current time. getNotifyManagerNotifyStartTime returns 0 until this has run.
     */
    public void updateNotifyManagerNotifyStartTime(){
        final String notifiystarttimekey = "notify_manager_notifystarttime";
        setLongValue2(notifiystarttimekey , System.currentTimeMillis());
    }

    public long getNotifyManagerNotifyCount(){
        final String notifycountkey = "notify_manager_notifycount";
        return getLongValue2(notifycountkey, 0);
    }

    public void resetNotifyManagerNotifyCount(){
        final String notifycountkey = "notify_manager_notifycount";
        setLongValue2(notifycountkey , 0);
    }

    /**
     * The package name is appended with no separator, e.g. "a.b" gives "app_category_pre_typea.b".
     * A null name appends the text "null".
     */
    public void setAppCategoryPreType(String pkg_name, boolean preType) {
        final String key = "app_category_pre_type" + pkg_name;
        setBooleanValue2(key, preType);
    }
    public boolean isAppCategoryPreType(String pkg_name) {
        final String key = "app_category_pre_type" + pkg_name;
        return getBooleanValue2(key, false);
    }

    public void setMainActivityShowTime(int count) {
        final String key = "main_activity_show_time";
        setIntValue2(key, count);
    }

    public int getMainActivityShowTime() {
        final String key = "main_activity_show_time";
        return getIntValue2(key, 0);
    }

    public boolean isAppStandbyMainFirstEnter() {
        final String key = "app_standby_main_is_first_enter";
        return getBooleanValue2(key, true);
    }

    public boolean hasEnteredProcessManagerActivity() {
        String key = "entered_process_manager_activity";
        return getBooleanValue2(key, false);
    }

    /**
     * Starts from the cloud switch (default 0) and zeroes it if the notification listener is off,
     * if the install is newer than the cloud interval, or on MIUI. Example: the 48 h default is
     * 172,800,000 ms, so an install 10 h old gives 0. A first-install time of 0 counts as old.
     */
    public int getNotificationCleanEnabled() {
        int cloud = RecommendAppsHelper.getCloudIntValue(9, "notification_clean_push_flow", "switch", 0);
        int newUserIntervalHour = RecommendAppsHelper.getCloudIntValue(9, "notification_clean_push_flow", "new_user_interval_hours", 48);

        long firstInstallTime = getFirstInstallTime();

        if (cloud != 0 && !NotificationServiceUtil.IsNotificationServiceEnable(AppEnv.getContext())) {
            // 没有打开通知栏监听权限
            cloud = 0;
        }

        // 3600L makes the product long, so a large hour count cannot overflow int arithmetic.
        if (cloud != 0 && (System.currentTimeMillis() - firstInstallTime) < (newUserIntervalHour * 3600L * 1000L)) {
            // 新用户
            cloud = 0;
        }

        if (cloud != 0 && MiuiV5Helper.isMiui()) {
            // MIUI下不主动推
            cloud = 0;
        }

        String key = "notification_clean_enabled";
        // A nonzero result still defaults to 0 when NotificationCleanHelper asks for default-off.
        // A value stored under the key overrides the computed default either way.
        int defaultVal = (cloud != 0 && NotificationCleanHelper.shouldDisableByDefault()) ? 0 : cloud;
        return getIntValue2(key, defaultVal);
    }

    public void setSplashingIsCopyHftolc(boolean flag) {
        final String key = "splashing_is_copy_hftolc";
        setBooleanValue2(key, flag);
    }

    public boolean isSplashingIsCopyHftolc() {
        final String key = "splashing_is_copy_hftolc";
        return getBooleanValue2(key, false);
    }

    public void setNotifyManagerNewInstallerNotifyCount(int count){
        final String key = "notify_manager_new_installer_notifycount";
        setIntValue2(key, count);
    }

    public int getNotifyManagerNewInstallerNotifyCount() {
        final String key = "notify_manager_new_installer_notifycount";
        return getIntValue2(key, 0);
    }

    public void setPreShowUpdateCardIntervalCount(int count){
        final String key = "pre_show_update_card_interval_count";
        setIntValue2(key, count);
    }

    public int getPreShowUpdateCardIntervalCount(){
        final String key = "pre_show_update_card_interval_count";
        return getIntValue2(key, 0);
    }

    public long getNotificationLastReportActiveTime() {
        final String key = "notification_last_report_active_time";
        return getLongValue2(key, 0);
    }

    public void updateNotificationLastReportActiveTime() {
        final String key = "notification_last_report_active_time";
        setLongValue2(key, System.currentTimeMillis());
    }

    public long getPermissionLastReportActiveTime() {
        final String key = "permission_last_report_active_time";
        return getLongValue2(key, 0);
    }

    public void updatePermissionLastReportActiveTime() {
        final String key = "permission_last_report_active_time";
        setLongValue2(key, System.currentTimeMillis());
    }

    /**
     * Both splash default flags read true until their clear methods store false.
     */
    public boolean isCmLiteShowSplashDefFlag() {
        final String key = "cm_lite_show_splash_def_flag";
        return getBooleanValue2(key, true);
    }

    public boolean isCmStartPageShowSplashDefFlag() {
        final String key = "cm_start_page_show_splash_def_flag";
        return getBooleanValue2(key, true);
    }

    public void clearCmLiteShowSplashDefFlag() {
        final String key = "cm_lite_show_splash_def_flag";
        setBooleanValue2(key, false);
    }

    public void clearCmStartPageShowSplashDefFlag() {
        final String key = "cm_start_page_show_splash_def_flag";
        setBooleanValue2(key, false);
    }

    /** 功能引导用于记录 子内容 是否展示过 **/
    public boolean isFunctionGuideShowed() {
        final String key = "function_guide_showed";
        return getBooleanValue2(key, false);
    }

    public void setFunctionGuideShowed(boolean flag) {
        final String key = "function_guide_showed";
        setBooleanValue2(key, flag);
    }

    /** 功能引导用于记录 Splash页 是否展示过 **/
    public boolean isFunctionGuideSplashShowed() {
        final String key = "function_guide_splash_showed";
        return getBooleanValue2(key, false);
    }

    /**
     * Each click method stamps the current time under its own key.
     */
    public void updateFindRedDotTtgClickTime() {
        final String key = "find_red_dot_ttg_click_time";
        setLongValue2(key, System.currentTimeMillis());
    }

    public void updateFindRedDotNewsClickTime() {
        final String key = "find_red_dot_news_click_time";
        setLongValue2(key, System.currentTimeMillis());
    }

    public boolean isMobileAssistantSuccess(){
        final String key = "mobile_assistant_success";
        return  getBooleanValue2(key, false);
    }

    public boolean isYushanSuccess(){
        final String key = "is_yushan_success";
        return  getBooleanValue2(key, false);
    }

    public boolean isToutiaoSuccess(){
        final String key = "is_toutiao_success";
        return  getBooleanValue2(key, false);
    }

    public boolean isJoinOcpaSuccess(){
        final String key = "is_join_ocpa_success";
        return  getBooleanValue2(key, false);
    }

    public void setJoinOcpaSuccess(boolean flag){
        final String key = "is_join_ocpa_success";
        setBooleanValue2(key, flag);
    }

    public void setMainTipsLastShowTipTag(String tag){
        final String key = "main_tips_last_show_tip_tag";
        setStringValue2(key, tag);
    }

    /**
     * The caller's key gets a suffix, e.g. "card" becomes "card_content_click", stamped with the
     * current time. The show and close methods below follow the same pattern with their own
     * suffixes.
     */
    public void setContentClickTime(String key) {
        key = key + "_content_click";
        setLongValue2(key, System.currentTimeMillis());
    }

    public void setShowTimeStamp(String key) {
        key = key + "_show_time_stamp";
        setLongValue2(key, System.currentTimeMillis());
    }



    public void setClosedClickedTime(String key) {
        key = key + "_closed_clicked";
        setLongValue2(key, System.currentTimeMillis());
    }

    public int getToolsLockerPromoteTimes() {
        final String key = "tools_locker_promote_times";
        return getIntValue2(key, 0);
    }

    /**
     * Reads the current count and writes it back plus one. Starting unset, the first call stores
     * 1.
     */
    public void incrementToolsLockerPromoteTimes() {
        final String key = "tools_locker_promote_times";
        setIntValue2(key, getToolsLockerPromoteTimes() + 1);
    }

    public long getToolsLockerPromoteLastTime() {
        final String key = "tools_locker_promote_last_time";
        return getLongValue2(key, 0);
    }

    public void updateToolsLockerPromoteLastTime() {
        final String key = "tools_locker_promote_last_time";
        setLongValue2(key, System.currentTimeMillis());
    }

    /**
     * 设置连续活跃天数
     * @param day 天数
     */
    public void setRedPacketContinuityActiveDay( int day ) {
        final String key = "red_packet_continuity_active_day";
        setIntValue2(key, day);
    }

    /**
     * 获取连续活跃天数
     * @return 天数
     */
    public int getRedPacketContinuityActiveDay() {
        final String key = "red_packet_continuity_active_day";
        return getIntValue2(key, 0);
    }

    /**
     * 设置返回到MainActivity的时间
     * @param time 时间戳
     */
    public void setLastEntryMainActivityTime( Long time ) {
        String key = "last_entry_main_activity_time";
        setLongValue2(key, time);
    }

    /**
     * 获取返回到MainActivity的时间
     * @return 时间 无为0
     */
    public long getLastEntryMainActivityTime( ) {
        String key = "last_entry_main_activity_time";
        return getLongValue2(key, 0);
    }

    public boolean isAlterelForeground(){
        String key = "alterel_is_foreground";
        return getBooleanValue2(key, false);
    }

    /**
     * Returns 0 when no turntable time has been stored.
     */
    public long getTurntableTime() {
        final String key = "turntable_time";
            return getLongValue2(key, 0);
    }

    public void setTurntableTime(long time) {
        final String key = "turntable_time";
            setLongValue2(key, time);
    }


    /**
     * Only stores the flag and target name; nothing here reads them back.
     */
    public void setChangeLauncherIconOpen(boolean isopen){
        String key = "change_launcher_icon_is_open";
        setBooleanValue2(key, isopen);
    }
    public void setChangeLauncherIconTargetActivityName(String targetActivity){
        String key = "change_launcher_icon_target_activity_name";
        setStringValue2(key, targetActivity);
    }

    /**
     * When no token is stored, returns a fixed non-empty message instead of null or an empty
     * string. Callers therefore cannot test for absence with a null or isEmpty check.
     */
    public String getUmengPushDeviceToken(){
        final String key = umengPushDeviceTokenKey;
        final String defaultValue = "未查询到token";
        return getStringValue2(key, defaultValue);
    }

}
