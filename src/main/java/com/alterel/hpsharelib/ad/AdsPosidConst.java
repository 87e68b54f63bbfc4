/*
 * Holds ad placement identifiers as compile-time string constants, grouped in the nested CmClean
 * class, with no behavior of its own. Static final String literals are inlined into every class
 * that reads them, so a changed value only takes effect in callers that are recompiled. Several
 * names share one identifier string, so editing one name does not carry over to the others that
 * hold the same value.
 */
package com.alterel.hpsharelib.ad;

public class AdsPosidConst {

	/**
	 * Serves purely as a namespace: it has only these constants and no methods or state.
	 */
	public static final class CmClean {
	    public static final String APP_UNINSTALL_POSID = "";
		public static final String	FIND_TAB_TOP_AD_POSID		= "";
		public static final String	MAIN_TAB_AD_POSID		= "";
		public static final String	MAIN_HOME_PAGE_RECOMMEND_AD= "3314290";
		public static final String	MAIN_HEAD_BIG_CARD_POSID= "3314291";
		/**
		 * The string and int forms below carry the same identifier and must be edited together,
		 * since nothing in the code ties one to the other.
		 */
		public static final String PICKS_MID = "3954";
		public static final int PICKS_MID_INT = 3954;
	    public static final String ONETAP_PLACE_ID = "";
	    public static final String POPDLG_AD_POSID = "";
	    public static final String	FROM_CPU_ABNORMAL_LOW		= "3314117";
	    public static final String	GIFT_BOX_APPLOCK_POS_ID		= "";
        public static final String REDPACKET_TIPS_POSID = "";

		public static final String GAME_BOX_BIGCARD_POSID = "";

		public static final String TURNTABLE_POSID = "";

		public static final String WECHATCLEAN_MIDDLEPAGE_POSID = "3314292";

	    public static final String SPACE_POS_ID = "";

	    public static final String SPLASH_POS_ID = "";


	    // wifi 页面
	    public static final String RESULTPAGE_WIFI_LOW_NEWS_LIST = "3314216";

	    /**
	     * ASSISTANT_FIRST_NEW_LIST_AD_POSID and ASSISTANT_PHONE_RESULT_FIRST_AD hold this same
	     * value, so all three names resolve to one identifier.
	     */
	    public static final String ASSISTANT_WIFI_POSID = "3314206";

	    public static final String ASSISTANT_FIRST_NEW_LIST_AD_POSID = "3314206";

	    // 电量
	    public static final String BATTERY_SAVER_LOW_NEWS_LIST = "3314172";

	    /**
	     * The result-page blocks here come in pairs, a LOW identifier and a LOW_NEWS_LIST
	     * identifier with different values, so the two must not be swapped when either is edited.
	     */
	    public static final String BATTERY_SAVER_LOW = "3314186";

	    // 内存加速
	    public static final String PROCESS_STAND_LOW = "3314183";

	    public static final String PROCESS_STAND_LOW_NEWS_LIST = "3314173";

	    // CPU降温
	    public static final String CPU_NORMAL_LOW = "3314184";

	    public static final String CPU_NORMAL_LOW_NEWS_LIST = "3314170";

	    // 垃圾清理
	    public static final String JUNK_STAND_LOW = "3314185";

	    public static final String JUNK_STAND_LOW_NEWS_LIST = "3314169";

	    /**
	     * This constant and the first-ad constant below hold the same identifier, so the list and
	     * its first slot resolve to one value.
	     */
	    public static final String TOUTIAO_LIST_NEWS_POSID = "3314156";

	    public static final String TOUTIAO_LIST_NEWS_FIRST_AD_POSID = "3314156";

	    public static final String TOUTIAO_DETAIL_RELATED_AD_POSID = "3314155";

	    public static final String TOUTIAO_DETAIL_BIG_CARD_POSID = "3314154";
	    //头条顶部广告
	    public static final String TOUTIAO_TOP_BANNER_AD = "";

	    /**
	     * PHONE_RESULT_PAGE_POSID below holds the same identifier string, so a change here does
	     * not reach it.
	     */
	    public static final String ASSISTANT_NEWS_LIST_BIG_AD_POSID = "3314152";

	    public static final String PHONE_RESULT_PAGE_POSID = "3314152";

	    public static final String ASSISTANT_AD_POSID = "3314149";

	    /**
	     * NOTIFICATION_CLEAN_LOW further down holds this same value, so the big card and the low
	     * result page share an identifier.
	     */
	    public static final String NOTIFICATION_CLEAN_BIG_CARD_POSID = "3314187";

		//锁屏广告
		public static final String LOCKER_NEWS_LIST_BIG_AD_POSID = "3314198";

		public static final String LOCKER_WEATHER_BIG_AD_POSID = "3314196";

		public static final String LOCKER_LOCK_SCREEN_BIG_POSID = "3314197";

		//资讯详情页锁屏图片广告id
		public static final String LOCKER_NEWS_DETAIL_BIG_AD_POSID = "3314199";

		public static final String LOCKER_LOCK_SCREEN_POSID = "3314200";

		//安全结果页
	    public static final String RESULTPAGE_VIRUS_POS_LOW_NEWS_LIST = "3314174";

	    /**
	     * Follows the same LOW and LOW_NEWS_LIST pairing as the battery, memory, CPU and junk
	     * blocks above.
	     */
	    public static final String RESULTPAGE_VIRUS_POS_LOW = "3314190";



	    public static final String REQUEST_RESULTPAGE_FACE_AD_FOR_JUNK_ADVANCE = "3314121";

	    /**
	     * Differs from RESULTPAGE_WIFI_LOW_NEWS_LIST at the top only in its last digit, so check
	     * both when editing either.
	     */
	    public static final String WIFI_STAND_LOW = "3314215";

	    public static final String SAVER_MM_SMALL_POSID = "";

		/**
		 * A third name for the identifier also held by ASSISTANT_WIFI_POSID and
		 * ASSISTANT_FIRST_NEW_LIST_AD_POSID.
		 */
		public static final String ASSISTANT_PHONE_RESULT_FIRST_AD = "3314206";

		public static final String SAVER_POSID = "3314195";
		//锁屏资讯信息流广告id
		public static final String SCREENSAVER_LOCKER_NEWS_AD_POSID = "3314202";

		//热门详情页
		public static final String SCREENSAVER_LOCKER_NEWS_DETAIL_AD_POSID = "3314286";
		//资讯列表
	    public static final String NOTIFICATION_CLEAN_NEWS_AD_POSID = "3314189";

	    //资讯详情页-相关推荐
	    public static final String NOTIFICATION_CLEAN_NEWS_DETAIL_AD_POSID = "3314188";

		//资讯详情页-备用
		public static final String SCREENSAVER_NEWS_DETAIL_RELATE_AD2 = "3314194";

		//信息流
		public static final String SCREENSAVER_LOCKER_NEWS_AD_BACKUP_POSID = "3314192";
		//热门详情页
		public static final String SCREENSAVER_LOCKER_NEWS_DETAIL_AD_BACKUP_POSID = "3314288";
	    //热门详情页相关推荐
	    public static final String SCREENSAVER_LOCKER_NEWS_DETAIL_RELATE_AD_POSID = "3314287";
		//资讯详情页广告
		public static final String SCREENSAVER_NEWS_DETAIL_GIFT_BOX_AD = "";
		//资讯列表广告
		public static final String SCREENSAVER_NEWS_LIST_GIFT_BOX_AD = "";
		//头条顶部广告
		public static final String SCREENSAVER_NEWS_TOP_BANNER_AD = "";
	    public static final String QRCMD_POSID = "";

		public static final String MAIN_GIFT_BOX_POSID = "";

		//主页面小广告
		public static final String MAIN_PENDANT_GIFT_BOX_POSID = "";

		//咨询列表小广告
		public static final String NEWS_LIST_GIFT_BOX_POSID = "";
		//资讯详情页小广告
		public static final String NEWS_DETAIL_GIFT_BOX_POS_ID = "";
	    //扫描页面小广告
	    public static final String JUNK_SCAN_AD_BANNER = "";

        //通知栏清理资讯新闻列表
        public static final String NOTIFICATION_CLEAN_LOW_NEWS_LIST = "3314171";
	    /**
	     * Despite the similar names, this constant, NOTIFICATION_CLEAN_NEWS_AD_POSID and
	     * NOTIFICATION_CLEAN_LOW_NEWS_LIST each hold a different identifier.
	     */
	    public static final String NOTIFICATION_LIST_AD_POSID = "3314208";

		public static final String ASSISTANT_DETAIL_RELATED_AD_POSID = "3314204";

		public static final String ASSISTANT_NEWS_DETAIL_AD_POSID = "3314205";



	    //我的任务
	    public static final String MYTASK_AD_POSID = "";
	    
	    //清理回流广告
	    public static final String RESULTPAGE_COMMON_NEW = "3314221";
	    
	    //清理回流插屏
	    public static final String RESULTPAGE_BACKUP_INTERSTITIAL = "3314219";
	    
	    //清理回流广告 备份新
	    public static final String RESULTPAGE_BACKUP_NEW = "3314278";

        /**
         * Same value as NOTIFICATION_CLEAN_BIG_CARD_POSID; changing one without the other splits
         * the two placements.
         */
        public static final String NOTIFICATION_CLEAN_LOW = "3314187";


	    /**
	     * 应用锁
	     */
		public static final String APPLOCK_POSID_FS_BOTTOM_BTN_DEFAULT = "108313";
		/**
		 * The app lock placements come in pairs, one name with a _DEFAULT suffix and one without,
		 * each with its own value. Renaming or editing one side of a pair leaves the other
		 * unchanged.
		 */
		public static final String APPLOCK_POSID_FS_BOTTOM_BTN = "";
		public static final String APPLOCK_POSID_BIG_CN_DEFAULT = "108278";
	    public static final String APPLOCK_POSID_BIG_CN = "";
        public static final String APPLOCK_POSID_CN = "3314175";
	    public static final String APPLOCK_POSID_INTERSTITIAL = "3314176";
	    public static final String APPLOCK_POSID_FULL_SCREEN_CN_DEFAULT = "108285";
	    public static final String APPLOCK_POSID_FULL_SCREEN_CN = "";
	    public static final String APPLOCK_POSID_FULL_PAGER_CN_DEFAULT = "108301";
	    public static final String APPLOCK_POSID_FULL_PAGER_CN = "";
	    /**
	     * Equals RESULT_PAGE_INTERSTITIAL_FRONT_NOTIFICATION_CLEAN three lines down, so the two
	     * names are interchangeable as far as the value goes.
	     */
	    public static final String RESULT_PAGE_FRONT_INTERSTITIAL_NOTIFICATION_CLEAN_POSID = "3314213";
	    public static final String RESULT_PAGE_INTERSTITIAL_COMMON_ENTER = "3314212";
	    public static final String RESULT_PAGE_INTERSTITIAL_COMMON = "3314177";
	    public static final String RESULT_PAGE_INTERSTITIAL_FRONT_NOTIFICATION_CLEAN = "3314213";
	    public static final String RESULT_PAGE_INTERSTITIAL_NOTIFICATION_CLEAN = "3314182";
	    /**
	     * Unlike the front notification clean pair above, the common and notification clean
	     * fullscreen video interstitials carry separate identifiers.
	     */
	    public static final String INTERSTITIAL_COMMON_FULLSCREEN_VIDEO_POSID = "3314163";
	    public static final String INTERSTITIAL_NOTIFICATION_CLEAN_FULLSCREEN_VIDEO_POSID = "3314167";
	    public static final String RESULT_PAGE_INTERSTITIAL_JUNK_CLEAN = "3314207";
        public static final String ISWIPE_GIFT_BOX_POS_ID						= "";
	    public static final String RESULTE_PAGE_WINDOW_POS_ID					= "";
	    //签到页小卡片
	    public static final String SIGN_IN_SMALL_CARD_SOFT_POSID="";
	    public static final String SIGN_IN_SMALL_CARD_GAME_POSID="";
	    public static final String ASSISTANT_BRAND_AD_POSID  = "";
	    public static final String SIGN_IN_BIG_CARD_POSID = "";

	}

}
