/*
 * Runs the app's main tabbed screen. On create it first decides between showing a splash and
 * building the main page straight away. The splash can be the inflated default splash view, or a
 * logo overlay with a splash ad and a 4800 ms timeout. The main page is a CustomViewPager fed by
 * MainPagerAdapter: only the main fragment is added at first, and the tools, video, game, news and
 * me pages are added later by ensureFragmentsLoaded. The integer ":FROM" extra, kept in mFrom,
 * steers behaviour in onCreate, onNewIntent, onResume, the back key and the home key. Lifecycle
 * callbacks are forwarded to SplashAdHost, and timing and usage reports go out on the main handler
 * or BackgroundThread.
 */
package com.ixvatra.security.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import client.core.model.Event;

import com.alterel.base.ActivityLauncher;
import com.alterel.base.crash.CMActivityMoniter;
import com.alterel.base.crash.FragmentCrashFixer;
import com.alterel.base.plugin.stat.FirstRunStat;
import com.alterel.base.stat.FindRedDotReport;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.base.widget.TouchListenRelativeLayout;
import com.alterel.configmanager.AppConfig;
import com.alterel.guid.GuideController;
import com.alterel.hpcommonlib.utils.CMBaseReceiver;
import com.alterel.hpcommonlib.utils.CmBroadcastManager;
import com.alterel.hpsharelib.base.ProcessMemInfoUtils;
import com.alterel.hpsharelib.base.activity.EventBasedActivity;
import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.net.NetworkUtil;
import com.alterel.hpsharelib.base.util.system.PhoneOSUtil;
import com.alterel.hpsharelib.base.util.ui.ToastUtils;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.hpsharelib.oeam.OEMConfig;
import com.alterel.hpsharelib.oeam.OEMFeatureManager;
import com.alterel.hpsharelib.performance.appboot.AppBootManager;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.alterel.hpsharelib.utils.MonitorManagerUtil;
import com.alterel.hpsharelib.utils.cm_act_active;
import com.alterel.junk.util.KSearchStringTreeHelper;
import com.alterel.kinfoc.ActiveReporter;
import com.alterel.lottery.ui.LotteryActivity;
import com.alterel.notificationclean.NotificationCleanHelper;
import com.alterel.onews.business.activity.NewsActivity;
import com.alterel.splashad.host.SplashAdHost;
import com.alterel.util.AutoStartGuide;
import com.alterel.util.CMLogUtils;
import com.alterel.util.FuntouchHelper;
import com.cm.plugincluster.ad.AdDelegate;
import com.cm.plugincluster.applock.plugin.ApplockPluginDelegate;
import com.cm.plugincluster.core.proxy.CoreCommonProxy;
import com.cm.plugincluster.loststars.proxy.LostStarsPluginDelegate;
import com.cm.plugincluster.me.interfaces.IMeFragment;
import com.cm.plugincluster.newmain.MAIN_TAB;
import com.cm.plugincluster.news.interfaces.INewsFragment;
import com.cm.plugincluster.spec.BaseCommander;
import com.cm.plugincluster.spec.CommanderManager;
import com.drarivik.pluginslive.plugin.util.PluginUtils;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.LaunchState;
import com.ixvatra.security.MainEntry;
import com.ixvatra.security.SecurityUtils;
import com.ixvatra.security.event.EventCenter;
import com.ixvatra.security.main.event.MainUiEvent;
import com.ixvatra.security.main.stats.BackMainReport;
import com.ixvatra.security.main.stats.PermissionGuideReport;
import com.ixvatra.security.main.stats.MainActionReport;
import com.ixvatra.security.main.stats.UserTabReport;
import com.ixvatra.security.main.widget.FunctionGuideLayout;
import com.ixvatra.security.newmain.CustomViewPager;
import com.ixvatra.security.newmain.FindFragment;
import com.ixvatra.security.newmain.MainHeadAdHelper;
import com.ixvatra.security.newmain.MainTabView;
import com.ixvatra.security.newmain.MainToolsNavigator;
import com.ixvatra.security.newmain.NewMainFragment;
import com.ixvatra.security.newmain.NewToolsFragment;
import com.ixvatra.security.newmain.NewVideoFragment;
import com.ixvatra.security.newmain.NullGameFragment;
import com.ixvatra.security.newmain.NullMeFragment;
import com.ixvatra.security.newmain.NullNewsFragment;
import com.ixvatra.security.newmain.ScreenRotationHelper;
import com.ixvatra.security.newmain.doubleleven.DoubleLevenCallback;
import com.ixvatra.security.newmain.find.stats.FindClickReport;
import com.ixvatra.security.newmain.find.stats.FindShowReport;
import com.ixvatra.security.newmain.shortcut.ShortCutDialogManager;
import com.ixvatra.security.newmain.homepop.guide.ShortCutEntryImpl;
import com.ixvatra.security.splash.SplashCallback;
import com.ixvatra.security.splash.SplashDefLayout;
import com.ixvatra.security.splash.SplashView;
import com.ixvatra.security.update.UpdateConfig;
import com.ixvatra.security.update.UpdateDialog;
import com.ixvatra.security.update.UpdateTask;
import com.ixvatra.security.update.push.PushManager;
import com.ixvatra.security.util.AppStateUtil;
import com.ixvatra.security.util.StatusBarHelper;
import com.ixvatra.security.util.TraceLog;
import com.plug.PluginHost;
import com.plug.loader.PluginListenerWrapper;
import com.plug.loader.PluginLoader;
import com.yh.android.cooler.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Many fields are package-private, so the task and listener objects built here with a reference to
 * this activity (ContentLoadTask, MainPageChangeListener and others) can read and change them from
 * the same package.
 */
public class MainActivity extends EventBasedActivity implements DoubleLevenCallback {
	private static final Object sLock = new Object();

	StatusBarHelper mStatusBarHelper;

	/**
	 * Launch source code read from the ":FROM" extra, 0 when absent. Later steps overwrite it:
	 * finishSplashAndShowMain sets 90 unless it is 14 or 15, onActivityResult copies the main
	 * fragment's source, and handled codes such as 88, 80 and 104 are reset to 0 so a later resume
	 * does not act on them again.
	 */
	int mFrom = 0;
	/**
	 * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
	 * finishes the activity.
	 */
	private long mLastBackPressTime = 0;
	public boolean mRestarted = true;
	/**
	 * Requested tab from ":last_vp" (intent or saved state). handleIntent maps 1 to tools, 2 to
	 * user, 3 to video, 4 to game and 5 to news; any other value goes to the main tab.
	 */
	private int mLastVp;
	/**
	 * Taken from ":switchtabnews" at create time and consumed once in startResumeTasks, which
	 * clears it before opening NewsActivity.
	 */
	private boolean mSwitchToNews = false;
	/**
	 * Limits ResumePreloadTask to the first resume of this instance.
	 */
	private boolean mPreloaded = false;
	private boolean mShowLauncherView = false; // 是否显示欢迎动画
	/**
	 * Makes the from-85 launch in handleLaunchMode happen once; later calls fall through to the
	 * update check.
	 */
	private boolean mTriedOnce = false;
	private boolean mPendingUiFlag = false;

	private int mStartupState = 1;
	/**
	 * Set by refreshFragmentTabs; ensureFragmentsLoaded checks it, so the extra pager pages are
	 * built at most once.
	 */
	public boolean mContentLoaded = false;
	public boolean mIsExiting = false;
	private boolean mLocalLifeRedDotShown = false;
	/**
	 * Find tab variant passed to FindFragment and to the find reports; getDefaultTabType supplies
	 * it and returns 1.
	 */
	byte mFindTabType = 1;///find tab show type
	/**
	 * Set when a permission or doze guide dialog is opened from the back key; the next back press
	 * that finds no guide due clears it.
	 */
	private boolean mPermissionGuideShown = false;

	TouchListenRelativeLayout mRootLayout;
	private RelativeLayout mMainLayout;
	CustomViewPager mViewPager;
	MainPagerAdapter mPagerAdapter;
	/**
	 * Maps each MAIN_TAB to its pager position through getTabPosition; initToolsFragment treats -1
	 * as a tab that is not present.
	 */
	MainTabView mTabView;
	NewMainFragment mMainFragment;
	NewToolsFragment mToolsFragment;
	private IMeFragment mMeFragment;
	FindFragment mFindFragment;
	private NewVideoFragment mVideoFragment;//视频界面
	/**
	 * Plugin-provided news page. Until it exists, mNullNewsFragment holds the news slot in the
	 * pager.
	 */
	INewsFragment mNewsFragment;
	private NullNewsFragment mNullNewsFragment;
	Fragment mGameFragment;
	/**
	 * Placeholder page for the user tab, built by NullMeFragment.newMeFragment when that tab
	 * exists.
	 */
	private Fragment mMePage;

	private MainPageHelper mHelper;
	/**
	 * Makes showMainContent do its work once. onResume also uses it: while the default splash
	 * exists and this is still false, only the splash is resumed.
	 */
	private boolean mInitDone = false;
	/**
	 * Wraps the plugin load listeners registered for plugins 5 and 10.
	 */
	private PluginListenerWrapper mPluginManager = new PluginListenerWrapper();
	/**
	 * True after returning home through from code 250. Cleared in onPause and by
	 * resetExitHomeOffMainTab when another tab is selected.
	 */
	private boolean mExitHome = false;
	private boolean mLauncherIconChangeEnabled = false;
	/**
	 * Set by dealHomeKey. onResume uses it to show the recommend guide again and onStop to close
	 * game timing; recordGameTime clears it.
	 */
	boolean mFromHomeKey = false;
	/**
	 * Entry source attached to the video, game and news reports: 1 from switchToTab, 2 the default
	 * intent case, 3 from codes 271 or 254, 4 from code 120.
	 */
	byte mFromType = 0;
	boolean mNewsTabSelected = false;
	/**
	 * Set on resume when mFrom is 254. onMainReady scrolls to the news tab once that tab has a
	 * position above 0, then clears it.
	 */
	private boolean mScrollToNewsPending = false;

	/**
	 * True when the logo splash and splash-ad path is taken in showLogoSplashOrDefault.
	 */
	public boolean mNeedShowSplash = false;//是否需要显示splash
	/**
	 * True on a first launch or a version upgrade whose AppConfig flag is still set.
	 * applyConfigState clears that flag once the main content is shown, so the welcome appears
	 * only once.
	 */
	private boolean mShowWelcome = false;
	private boolean mFindTabFirstShown;
	private boolean mFindTabSecondShown;

	/**
	 * Currently selected tab position; 0 means the main tab (see isMainTabSelected).
	 */
	int mTabPosition = 0;

	/**
	 * Set when the lottery guide fires before the pager has its four pages; onMainReady then moves
	 * to item 2 and clears it.
	 */
	private boolean mScrollToLotteryPending = false;

	private RelativeLayout mLogoContainer;
	private ImageView mLogoImage;//logo图标
	//home广告的view
	private View mSplashAdView;
	private View mSplashDefView;
	private SplashView mSplashDefLayout;
	private String mLauncherIconTarget;
	private CMActivityMoniter mActivityMonitor;//cm activity moniter
	/**
	 * Posted 4800 ms after the logo splash is shown, as its timeout; onDestroy's
	 * removeCallbacksAndMessages drops it if it is still pending.
	 */
	Runnable mSplashRunnable = new SplashTimeoutRunnable(this);

	private Runnable mSplashTimeoutTask;
	private Runnable mDelayedTask;

	private boolean mHandledOnce = false;
	/**
	 * Set by muteAudio. The first volume-up key press afterwards sends one report and clears it.
	 */
	private boolean mIsUnMute;
	private AudioManager mAudioManager;
	/**
	 * Bundle kept by showMainContent, so a later ensureFragmentsLoaded can look up restored
	 * fragments by tag.
	 */
	private Bundle mSavedState;
	/**
	 * Makes the mobile-network toast and the video mute happen on the first video tab selection of
	 * this instance only.
	 */
	private boolean mToastShown;

	/**
	 * 强制结束Splash显示，显示主界面
	 *
	 * @param savedInstanceState
	 */
	void finishSplashAndShowMain(Bundle savedInstanceState) {
		// The splash callback can arrive after the activity started finishing; nothing is built
		// then.
		if (isFinishing()) {
			return;
		}
		if (mFrom == 23) {
			ApplockPluginDelegate.getModule().reportInfocByInstall(2, 3, "");
		}
		// Codes 14 and 15 are kept because the back key and dealHomeKey check for 15. Any other
		// code becomes 90, so needToShowSplash asks SplashDefLayout.canShowSplash instead of
		// returning true.
		if (mFrom == 15 || mFrom == 14) {
			//do nothing
		} else {
			mFrom = 90;
		}
		// showMainContent returns early once mInitDone is set, but refreshMainLayout still runs
		// and makes the main layout visible.
		showMainContent(savedInstanceState);
		refreshMainLayout();

		// The splash is removed only after the main layout is visible, so the screen is never left
		// empty.
		removeSplash();
		// Plugins 9 and 17 are installed and started in the background once the main page is up;
		// the null argument means no listener.
		PluginHost.getInstance().asyncInstallAndInitPlugin(new int[] { 9, 17 }, null);
	}

	public static Intent getLaunchIntent(Context context) {
		// getLaunchIntentForPackage returns null when the package has no launcher activity;
		// startSelf passes the result to startActivity unchecked.
		PackageManager packageManager = context.getPackageManager();
		return packageManager.getLaunchIntentForPackage(SecurityUtils.getPackageName(context));
	}

	public static void startSelf(Context aContext) {
		Intent startIntent = getLaunchIntent(aContext);
		aContext.startActivity(startIntent);
	}

	/**
	 * Builds the intent shared by the static starters. show_launcher_view is false here, while
	 * checkSplashNeeded defaults that extra to true, so only launches that omit it can show the
	 * welcome splash.
	 */
	private static Intent createIntent(Activity act, boolean showLauncherView) {
		Intent intent = new Intent();
		intent.setClass(act, MainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance;
		// startWithTabClearTop also adds FLAG_ACTIVITY_SINGLE_TOP, so a running instance receives
		// onNewIntent instead of being recreated.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("show_launcher_view", showLauncherView);
		Intent startIntent = act.getIntent();
		// The notification message box flag is copied from the calling activity's own intent, so
		// showSplash can still see it.
		if (startIntent != null && startIntent
				.getBooleanExtra("FROM_PERMANENT_NOTIFICATION_MESSAGE_BOX", false)) {
			intent.putExtra("FROM_PERMANENT_NOTIFICATION_MESSAGE_BOX", true);
		}
		return intent;
	}

	public static void startWithFrom(Activity act, int frompara) {
		final Intent intent = createIntent(act, false);
		intent.putExtra(":FROM", frompara);
		act.startActivity(intent);
	}

	public static void startWithTab(Activity act, int fromPara, int tabIndex) {
		final Intent intent = createIntent(act, false);
		intent.putExtra(":FROM", fromPara);
		intent.putExtra(":last_vp", tabIndex);
		act.startActivity(intent);
	}

	public static void startWithTabClearTop(Activity act, int fromPara, int tabIndex) {
		final Intent intent = createIntent(act, false);
		intent.putExtra(":FROM", fromPara);
		intent.putExtra(":last_vp", tabIndex);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		act.startActivity(intent);
	}

	private void handleIntent(Intent intent) {
		// Needs extras and a built pager; it is called from onMainReady and onNewIntent, after
		// showLogoSplashOrDefault has created mViewPager.
		if (intent == null || intent.getExtras() == null || mViewPager == null) {
			return;
		}

		mFrom = intent.getIntExtra(":FROM", 0);
		// Only these five codes honour ":last_vp", falling back to the main tab position. Example:
		// from 271 with last_vp 3 selects the video tab, sets mFromType to 3 and reports action 5,
		// type 1 with that source.
		if (mFrom == 44
				|| mFrom == 71
				|| mFrom == 201
				|| mFrom == 271
				|| mFrom == 120) {
			mLastVp = intent.getIntExtra(":last_vp", mTabView.getTabPosition(MAIN_TAB.MAIN));
			if (mLastVp == 1) {
				mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.TOOLS), false);
			} else if (mLastVp == 2) {
				mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.USER), false);
			} else if (mLastVp == 3) {
				mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.VIDEO), false);
				if (271 == mFrom) {
					mFromType = 3;
				} else if (120 == mFrom) {
					mFromType = 4;
				} else {
					mFromType = 2;
				}
				MainActionReport.report((byte) 5, (byte) 1,
						0,(byte) 0, mFromType);
				if (mVideoFragment != null) {
					mVideoFragment.setFromType(mFromType);
				}
			} else if (mLastVp == 4) {
				mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.GAME), false);
				if (120 == mFrom) {
					mFromType = 4;
				} else {
					mFromType = 2;
				}
				MainActionReport.report((byte) 5,
						(byte) 2, 0, (byte) 0, mFromType);
			} else if (mLastVp == 5) {
				if (120 == mFrom) {
					mFromType = 4;
				}
				mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.NEWS), false);
				MainActionReport.report((byte) 5,
						(byte) 3, 0, (byte) 0, mFromType);
			} else {
				mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.MAIN), false);
			}
		} else if (mFrom == 250) {
			goHomeFromTab();
		} else if (mFrom == 252) {
			goHome();
		}
	}

	public static Intent createDeepLinkIntent(Activity act, int reason) {
		// The deep-link reason travels in "dplink_reason" with from code 21; the caller starts the
		// returned intent.
		final Intent intent = createIntent(act, false);
		intent.putExtra(":FROM", 21);
		intent.putExtra("dplink_reason", reason);
		return intent;
	}

	@Override
	protected void autoReportActive() {
		Bundle extras = new Bundle();
		// The active report carries the launch source read so far.
		extras.putInt("from", mFrom);
		ActiveReporter.getInstance().reportActive(this,extras);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Boot timing brackets initOnCreate, so the recorded span covers view inflation and the
		// splash decision.
		AppBootManager.recordMainActivityOnCreateStartTime();
		TraceLog.log("setupTrace", "   MainActivity#onCreate start: ");

		initOnCreate(savedInstanceState);

		AppConfig.getInstance().clearFirstLaunchMainActivity();

		AppBootManager.recordMainActivityOnCreateEndTime();

		// Paired with MainLifecycleTracker.exit() in onDestroy.
		MainLifecycleTracker.enter();

		mActivityMonitor = new CMActivityMoniter();
		// The monitor service is started only when enabled, but onDestroy always calls
		// mActivityMonitor.onDestroy.
		if (mActivityMonitor.isEnabled()){
			startService(new Intent(this,CMActivityMoniter.class));
		}

		TraceLog.log("setupTrace", "   MainActivity#onCreate end: ");
	}

	/**
	 * 预加载广告
	 */
	private void preloadAds() {
		// The home card ad is preloaded unless its cloud switch is off; the switch defaults to on.
		if (CloudConfigDataGetter.getBooleanValue(1, "cm_cn_home_card_ad", "switch", true)) {
			AdDelegate.getAdSdk().startPreload("3314290", null);
		}

		long firstInstallTime = HostHelper.getFirstInstallTime();
		// When the first install time reads 0, the age window cannot be checked and the head ads
		// are not preloaded.
		if (firstInstallTime != 0) {
			// The window is a cloud hour count turned into milliseconds; the default 24 gives
			// 86,400,000 ms.
			long timeInterval = 1000L * 60L * 60L
					* CloudConfigDataGetter.getIntValue(1, "cm_cn_middlepage_ad_switch",
					"new_user_disappear", 24); //默认新用户24小时内，不展示广告

			// Head ads load only once the install is older than the window. With the default 24
			// hours, an install 10 hours old skips them and one 30 hours old loads them. Math.abs
			// also keeps them off when the clock sits before the install time by less than the
			// window.
			boolean isHeadAdPreloadEnable = (Math.abs(System.currentTimeMillis() - firstInstallTime) <= timeInterval) ? false
					: true;
			if (isHeadAdPreloadEnable) {
				AdDelegate.getAdSdk().startPreload("3314207", null);

				if (MainHeadAdHelper.isHeadAdEnabled()) {
					AdDelegate.getAdSdk().startPreload("3314291", null);
				}
			}
		}
	}

	private void initOnCreate(Bundle savedInstanceState) {
		// The superclass receives null; savedInstanceState is used only by this class's own code
		// below.
		super.onCreate(null);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setAutoDetachOnPauseEnabled(false);

		Intent i = getIntent();
		if (i != null) {
			mFrom = i.getIntExtra(":FROM", 0);
			// finish() only schedules the close, so the rest of the setup still runs for code 103.
			finishIfExit(mFrom);
			mLastVp = i.getIntExtra(":last_vp", 0);
			mSwitchToNews = i.getBooleanExtra(":switchtabnews", false);
		}

		initViews();
		initStatusBar();
		createNotificationChannels();
		// Special from codes skip the splash check. When checkSplashNeeded returns true, the main
		// content is built later by the splash callback through finishSplashAndShowMain.
		if (!isSpecialFrom() && checkSplashNeeded(savedInstanceState)) {
			return;
		}

		showMainContent(savedInstanceState);
		SplashAdHost.getInstance().doMainActivityOnCreate();
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void createNotificationChannels() {
		// Channels exist only from Android O. Creating a channel whose id already exists leaves
		// its importance as it is, so repeating this on every create has no further effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			createChannel("common", "\u63a8\u9001\u6d88\u606f",
					NotificationManager.IMPORTANCE_HIGH);
			createChannel("MIDDLE_LEVEL", "\u4e2d\u7ea7\u522b\u6d88\u606f",
					NotificationManager.IMPORTANCE_LOW);
		}
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void createChannel(String channelId, String channelName, int importance) {
		NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.createNotificationChannel(notificationChannel);
		}
	}

	private void applyConfigState() {
		// Clears whichever flag made mShowWelcome true (first launch or upgrade), so the welcome
		// is not shown again.
		if (mShowWelcome) {
			AppConfig ac = AppConfig.getInstance(getBaseContext());
			if (LaunchState.isFirstLaunch()) //首次启动
			{
				ac.setFirstLaunch(false);
			} else  //版本升级
			{
				ac.setVersionUpgrade(false);
			}
		}
	}

	private void showMainContent(Bundle savedInstanceState) {
		// The bundle is stored even when the early return is taken, so later fragment lookups use
		// the most recent state.
		mSavedState = savedInstanceState;
		if (mInitDone) {
			return;
		}

		mInitDone = true;

		applyConfigState();

		// DelayedStartupTask runs 10 s after the first content build.
		mHandler.postDelayed(new DelayedStartupTask(this), 10000);
		// Launch code 43 leaves the screen orientation as it is; every other code fixes portrait.
		if (mFrom != 43) {
			ScreenRotationHelper.fixPortraitOrientation(this);
		}
		// Drops the window background once the main content takes over the screen.
		getWindow().setBackgroundDrawable(null);
		showLogoSplashOrDefault(savedInstanceState);
	}

	private void initStatusBar() {
		// The helper is created once, and only when the root layout exists; the status bar starts
		// black.
		if (mRootLayout != null && mStatusBarHelper == null) {
			mStatusBarHelper = new StatusBarHelper(this, mRootLayout);
			StatusBarHelper.setStatusBarBackground(this, mRootLayout, Color.BLACK);
		}
	}

	private void finishIfExit(int from) {
		if (from == 103) {
			finish();
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

	}

	private boolean isSpecialFrom() {
		// These launch codes skip both the splash check in initOnCreate and the logo splash in
		// needToShowSplash.
		return (mFrom == 86
				|| mFrom == 94
				|| mFrom == 95
				|| mFrom == 96
				|| mFrom == 100
				|| mFrom == 101
				|| mFrom == 102);
	}

	final void asyncPrepare() {
		// AsyncPrepareTask runs on the shared background thread's handler, not on the UI thread.
		BackgroundThread.getHandler().post(new AsyncPrepareTask(this));
	}

	private void resetWechatResultTime(UIConfigManager ucm) {
		ucm.setWechatCleanResultPageStartShowTime(0L);
		ucm.setWechatCleanResultPageEndShowTime(0L);
	}

	private void resetBatteryResultTime(UIConfigManager ucm) {
		ucm.setBatterySaverResultPageStartShowTime(0L);
		ucm.setBatterySaverResultPageEndShowTime(0L);
	}

	private void resetCpuNormalResultTime(UIConfigManager ucm) {
		ucm.setCpuNormalResultPageStartShowTime(0L);
		ucm.setCpuNormalResultPageEndShowTime(0L);
	}

	private void resetCpuAbnormalResultTime(UIConfigManager ucm) {
		ucm.setCpuAbnormalResultPageStartShowTime(0L);
		ucm.seCpuAbnormalResultPageEndShowTime(0L);
	}

	private void resetProcessResultTime(UIConfigManager ucm) {
		ucm.setProcessResultPageEndShowTime(0L);
		ucm.setProcessResultPageStartShowTime(0L);
	}

	private void resetJunkResultTime(UIConfigManager ucm) {
		ucm.setJunkResultPageEndShowTime(0L);
		ucm.setJunkResultPageStartShowTime(0L);
		ucm.setJunkResultPageNoEnd(false);
	}

	void registerActiveConfigReceiver(final Context ctx) {
		// Each call replaces mActiveConfigReceiver; onDestroy unregisters the one held in the
		// field.
		mActiveConfigReceiver = new ActiveConfigReceiver();
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("com.cmplay.activesdk.cloud_cfg.update");
		CmBroadcastManager.getInstance(ctx).registerReceiver(mActiveConfigReceiver, iFilter);
	}

	private void unregisterActiveConfigReceiver() {
		if (null != mActiveConfigReceiver) {
			CmBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(
					mActiveConfigReceiver);
		}
	}

	class ActiveConfigReceiver extends CMBaseReceiver {

		@Override
		public void onReceiveInter(Context context, Intent intent) {
			if (mToolsFragment != null && mViewPager != null) {
				// The tools list is told whether the pager sits on item 1 while the cloud config
				// changes.
				boolean curSel2Tools = mViewPager.getCurrentItem() == 1;
				mToolsFragment.refreshAdapter(curSel2Tools);
			}
			if (mMainFragment != null) {
				// Recomputes the news tab badge from the refreshed cloud values.
				setTabBadgeVisible(isNewsReddotShown(), MAIN_TAB.NEWS);
			}
		}
	}

	private ActiveConfigReceiver mActiveConfigReceiver;//active sdk云配置更新广播

	private boolean checkSplashNeeded(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Restores the tab that onSaveInstanceState stored under ":last_vp".
			mLastVp = savedInstanceState.getInt(":last_vp", 0);
		}
		LaunchState.refresh();
		AppConfig ac = AppConfig.getInstance(getBaseContext());

		// LaunchState decides which AppConfig flag is checked: first launch or version upgrade.
		// Each stays set until applyConfigState clears it.
		if (LaunchState.isFirstLaunch()) //首次启动
		{
			if (ac.isFirstLaunch()) {
				mShowWelcome = true;
			}
		} else  //版本升级
		{
			if (ac.isVersionUpgrade()) {
				mShowWelcome = true;
			}
		}

		// 是否显示欢迎动画
		if (getIntent() != null) {
			// Defaults to true, so launches without the extra (for example from the launcher) may
			// show the welcome; the static starters pass false.
			mShowLauncherView = getIntent().getBooleanExtra("show_launcher_view", true);
		}

		if (mShowWelcome && mShowLauncherView) {
			Date lastActiveTime = new Date(AppConfig.getInstance(AppEnv.getContext())
					.getLongValue2("last_foreground_time", 0));
			Date curActiveTime = new Date(System.currentTimeMillis());
			long distance = curActiveTime.getTime() - lastActiveTime.getTime();
			// First-run reports go out only when the stored foreground time is over 180,000 ms
			// old. The stored default is 0, so the first check always reports, and then the
			// current time is stored.
			if (distance > 3 * 60 * 1000L) {
				new cm_act_active(1).report("first Run");
				FirstRunStat.report();
				AppConfig.getInstance(AppEnv.getContext())
						.setLongValue2("last_foreground_time", System.currentTimeMillis());
			}
			hideMainLayout();
			showSplash(false, savedInstanceState);

			// Returning true makes initOnCreate skip showMainContent; the splash callback builds
			// the main page later.
			return true;
			//显示用户的主页导流界面
		} else if (ac.isCmStartPageShowSplashDefFlag()) {
			// The default splash from this config flag is shown only for a plain launch (mFrom 0).
			if (mFrom == 0) {
				hideMainLayout();
				showSplash(false, savedInstanceState);
				return true;
			}
		}
		return false;
	}

	private void showSplash(boolean isShowWelcome, Bundle savedInstanceState) {
		// Both callers pass false for isShowWelcome, so the welcome extra is never added by this
		// path.
		boolean isFromNotificationBox = false;
		Intent i = getIntent();
		if (i != null) {
			isFromNotificationBox = i.getBooleanExtra("FROM_PERMANENT_NOTIFICATION_MESSAGE_BOX", false);
		}
		showSplashDef(isShowWelcome, mFrom, isFromNotificationBox, savedInstanceState);
	}

	private void showSplashDef(boolean isShowWelcome, int from, boolean isFromNotificationBox, Bundle savedInstanceState) {
		Bundle args = null;
		if (savedInstanceState != null) {
			args = new Bundle(savedInstanceState);    // make a copy, since savedInstanceState maybe modified when show main content
		} else {
			args = new Bundle();
		}
		if (isShowWelcome) {
			args.putBoolean("ExtraByIsShowWelcome", true);
		}
		if (isFromNotificationBox) {
			args.putBoolean("FROM_PERMANENT_NOTIFICATION_MESSAGE_BOX", true);
		}
		args.putInt(":FROM", from);
		// The ViewStub can inflate only once, so the default splash is set up only while
		// mSplashDefView is null.
		if (mSplashDefView == null) {
			mSplashDefView = ((ViewStub) findViewById(R.id.splash_def_view_stub)).inflate();
			WeakReference<Activity> activityRef = new WeakReference<>(this);
			mSplashDefLayout = (SplashView) mSplashDefView.findViewById(R.id.splash_def_layout_root);

			// If the inflated view has no splash root, the main page is shown at once.
			if (mSplashDefLayout == null) {
				finishSplashAndShowMain(savedInstanceState);
				return;
			}
			// The callback gets a weak reference so the splash does not keep the activity alive.
			mSplashDefLayout.setISplashCallback(createSplashCallback(activityRef));
			mSplashDefLayout.start(args);
		}
	}

	private void removeSplash() {
		// Each step checks for null and clears its field, so a second call does nothing.
		if (mSplashDefView != null) {
			mSplashDefView.setVisibility(View.GONE);
		}
		if (mSplashDefLayout != null) {
			mSplashDefLayout.onDestroy();
			mSplashDefLayout = null;
		}
		if (mSplashDefView != null) {
			mRootLayout.removeView(mSplashDefView);
			mSplashDefView = null;
		}
	}

	private SplashCallback createSplashCallback(final WeakReference<Activity> activityRef) {
		return new MainSplashCallback(this, activityRef);
	}

	public void setTabBadgeVisible(boolean visible, MAIN_TAB tab) {
		if (visible) {
			// An empty string shows a plain dot with no text.
			mTabView.showRedDot(tab, "");
		} else {
			mTabView.clearRedDot(tab);
		}
	}

	/**
	 * 根据需求更新fragments
	 */
	private void refreshFragmentTabs() {
		// Types 1 and 2 both add the tools page. addFragment ignores fragments already in the
		// list, so the order of first additions fixes the pager positions: main, tools, video,
		// game, news, me.
		if (mFindTabType == 1 && mToolsFragment != null) {
			mPagerAdapter.addFragment(mToolsFragment);
		}
		if (mFindTabType == 2 && mToolsFragment != null) {
			mPagerAdapter.addFragment(mToolsFragment);    //refresh
		}
		if (mVideoFragment != null) {
			mPagerAdapter.addFragment(mVideoFragment);
		}
		if (mGameFragment != null) {
			mPagerAdapter.addFragment(mGameFragment);
		}

		// The news slot gets the plugin fragment when one exists, otherwise the placeholder;
		// nothing is added when a real news fragment is already attached under the news tag.
		if (!isNewsFragmentAttached()) {
			if (mNewsFragment != null) {
				mPagerAdapter.addFragment(mNewsFragment.toFragment());
			} else if (mNullNewsFragment != null) {
				mPagerAdapter.addFragment(mNullNewsFragment);
			}
		}
		if (mMePage != null) {
			mPagerAdapter.addFragment(mMePage);
		}

		mPagerAdapter.notifyDataSetChanged();
		// Keeps every page alive; with six pages the limit is 5, so switching tabs never destroys
		// a fragment.
		mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount() - 1);
		// From here on ensureFragmentsLoaded does nothing.
		mContentLoaded = true;
	}

	private boolean isNewsFragmentAttached() {
		// Pages are looked up by the tag FragmentPagerAdapter gives them. A NullNewsFragment under
		// that tag counts as not attached.
		Fragment newfmt = getSupportFragmentManager()
				.findFragmentByTag(makeFragmentName(mTabView.getTabPosition(MAIN_TAB.NEWS)));
		return newfmt != null && !(newfmt instanceof NullNewsFragment);
	}

	final void showToolsTab() {
		// Each show method builds the remaining pages first, because the target position may not
		// exist yet in the adapter.
		ensureFragmentsLoaded();
		mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.TOOLS), false);
	}

	final void showFindTab(){
		ensureFragmentsLoaded();
		mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.FIND),false);
	}

	final void showVideoTab() {
		ensureFragmentsLoaded();
		mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.VIDEO), false);
	}

	final void showGameTab() {
		ensureFragmentsLoaded();
		mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.GAME), false);
	}

	final void showNewsTab() {
		ensureFragmentsLoaded();
		mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.NEWS), false);
	}

	/**
	 * Builds the other pages on a later turn of the main thread (see ContentLoadTask).
	 */
	public void loadContent() {
		mHandler.post(new ContentLoadTask(this));
	}

	void ensureFragmentsLoaded() {
		// Builds the tools, video, game, news and me fragments from mSavedState, then adds them to
		// the adapter once.
		if (!mContentLoaded) {
			initToolsFragment(mSavedState);
			refreshFragmentTabs();
		}
	}

	final void backToMainTab() {
		mViewPager.setCurrentItem(0, false);
		// A red dot on the main tab triggers a content reload and clears the dot.
		if (mTabView.hasRedDot(MAIN_TAB.MAIN)) {
			reloadMainContent();
			setTabBadgeVisible(false, MAIN_TAB.MAIN);
		}
	}

	final void showUserTab() {
		ensureFragmentsLoaded();
		// Plugin 10 is installed and started in the background if needed; the tab switch does not
		// wait for it.
		if (!PluginHost.getInstance().isInitPlugin(10)) {
			PluginHost.getInstance().asyncInstallAndInitPlugin(10,null);
		}
		mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.USER), false);
	}

	private boolean needToShowSplash() {
		// Returns true for an ordinary launch such as mFrom 0. Code 90 depends on
		// SplashDefLayout.canShowSplash; 252, special codes and 89/91/92 return false, and the
		// last three also record the splash end time.
		boolean r = true;
		if (mFrom == 90) {
			if (SplashDefLayout.canShowSplash()) {
				r = true;
			} else {
				return false;
			}
		} else if (mFrom == 252) {
			return false;
		} else if (mFrom == 91
				|| mFrom == 92
				|| (mFrom == 89)) {
			AppBootManager.recordSplashEndTime();
			return false;
		} else if (isSpecialFrom()) {
			return false;
		}
		return r;
	}

	private void registerCommands() {
		// Commander 12 gets the splash-end, home-ad and plugin-command handlers; this runs each
		// time the logo splash path is taken.
		BaseCommander commander = CommanderManager.getCommander(12);
		commander.putCommand(1196035, new SplashEndInvoker(this, commander));
		commander.putCommand(1196034, new HomeAdCommand(this, commander));
		GuideController.init();
		commander.putCommand(1196037, new MainPluginCommandInvoker(this, commander));
	}

	void handlePluginCommand(String action, int actionType) {
		// Empty actions are ignored. Only type 1 has work here; types 2 and 3 go to empty
		// handlers.
		if (TextUtils.isEmpty(action)) {
			return;
		}
		switch (actionType) {
			case 2:
				onGuideNoop1(action);
				break;
			case 1:
				handleGuideId(action);
				break;
			case 3:
				onGuideNoop2(action);
				break;
			default:
				break;
		}
	}

	private void handleGuideId(String action) {
		// The lottery guide opens LotteryActivity and moves the pager to item 2 when it already
		// holds four pages; otherwise the move waits for onMainReady.
		if ("guide_id_lottery".equals(action)) {
			new FindClickReport().setAction(7).setTabType(mFindTabType)
					.report();
			LotteryActivity.start(this);
			if (mViewPager != null && mPagerAdapter != null && mPagerAdapter.getCount() == 4) {
				mViewPager.setCurrentItem(2, false);
			} else {
				mScrollToLotteryPending = true;
			}
		} else {
			if ("guide_id_redpacket".equals(action)) {
				// The red packet entry needs plugin 10 installed. If it is not loaded yet it is
				// loaded now and MainInitListener is registered on it; if it is loaded, the
				// invitation page opens at once.
				if (!PluginUtils.isInstalled(10)) {//判断插件是否安装了
					return;
				}
				if (!PluginLoader.isPluginLoaded(10)) {
					PluginLoader.loadPlugin(10);
					if (mPluginManager == null) {
						mPluginManager = new PluginListenerWrapper();
					}
					PluginLoader.addPluginListener(10, mPluginManager.wrap(new MainInitListener(this)));
				} else {
					startInvitationActivity();
				}
			}
			if ("guide_id_festival".equals(action)) {
				startFestivalActivity();
			}
			if ("guide_id_short_video_clean".equals(action)){
				startShortVideoActivity();
			}
		}
	}

	private void startFestivalActivity() {
		Intent festivalIntent = new Intent();
		// The target activity is named by a class string, and NEW_TASK is added.
		festivalIntent.setClassName(this,"com.alterel.meplugin.festival.activity.FestivalActivity");
		festivalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		festivalIntent.putExtra("from", 6);
		this.startActivity(festivalIntent);
	}

	private void startShortVideoActivity() {
		Intent festivalIntent = new Intent();
		festivalIntent.setClassName(this,"com.alterel.shortvideo.activity.ShortVideoMainActivity");
		festivalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		festivalIntent.putExtra("data_type", 2);
		festivalIntent.putExtra("from", 4);
		this.startActivity(festivalIntent);
	}

	final void startInvitationActivity() {
		Intent invitIntent = new Intent();
		invitIntent.setClassName(this, "com.alterel.meplugin.invitation.InvitationActivity");
		// The "from" value is 28 for the variant and 1 otherwise.
		if (isInvitationVariant()) {
			invitIntent.putExtra("from", 28);
		} else {
			invitIntent.putExtra("from", 1);
		}
		ActivityLauncher.startSafely(this, invitIntent);
	}

	private boolean isInvitationVariant() {
		// A null command result counts as false; a non-null result must be a Boolean.
		Object invitationVariant = CommanderManager.invokeCommandExpNull(1671172);
		if (invitationVariant != null) {
			return (Boolean) invitationVariant;
		} else {
			return false;
		}
	}

	private void onGuideNoop1(String action) {
	}

	private void onGuideNoop2(String action) {
	}

	/**
	 * show logo splash if needed, then set up the pager.
	 */
	private void showLogoSplashOrDefault(Bundle savedInstanceState) {
		// The find tab type is fixed before the pager and FindFragment read it.
		this.mFindTabType = getDefaultTabType();

		// Without normal ads or when needToShowSplash is false, only the status bar colour is set.
		// Otherwise the main layout is hidden, a 4800 ms timeout is posted, and the logo splash
		// and splash ad start.
		if (!OEMFeatureManager.isNormalAdEnable()
				|| !needToShowSplash()) {
			mStatusBarHelper.fixStatusBar(this, mRootLayout,
					R.color.cm_skin_main_title_bar_bg);
		} else {
			TraceLog.log("setupTrace", "   MainActivity#needToShowSplash: ");
			mNeedShowSplash = true;
			hideMainLayout();
			mHandler.postDelayed(mSplashRunnable, 4800);
			registerCommands();
			showLogoSplash();
			SplashAdHost.getInstance().loadAd(this);
		}

		// The pager is set up on both paths, behind any splash overlay.
		mViewPager = (CustomViewPager) findViewById(R.id.vp);
		mViewPager.setViewPagerDrawListener(new MainViewPagerCallback(this));

		mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

		mTabView.setOnTabItemClickListener(new MainTabSelectListener(this));

		mViewPager.setOnPageChangeListener(new MainPageChangeListener(this));

		// initMainFragment adds the main page and only then attaches the adapter, so the pager
		// starts with one page.
		initMainFragment(savedInstanceState);
	}

	private byte getDefaultTabType() {
		return 1;
	}

	private void updateAdTab(){
		Object isEntranceEnable = CommanderManager.invokeCommandExpNull(1171476);
		// The AD tab is shown only when command 1171476 returns Boolean true and command 1171477
		// returns a non-empty String; the tab's container is then passed to command 1171479.
		if(isEntranceEnable != null && isEntranceEnable instanceof Boolean && (Boolean)isEntranceEnable) {
			Object tabName = CommanderManager.invokeCommandExpNull(1171477);
			if (tabName != null && tabName instanceof String) {
				String name = (String) tabName;
				if (!TextUtils.isEmpty(name) && mTabView != null) {
					mTabView.setTabText(MAIN_TAB.AD, name);
					mTabView.setTabVisibility(MAIN_TAB.AD, View.VISIBLE);
					mTabView.invalidate();
					CommanderManager.invokeCommandExpNull(1171479,
							(RelativeLayout)findViewById(R.id.rl_main_tab_ad));
				}
			}
		}
	}

	private void initViews() {
		setContentView(R.layout.activity_main);
		mRootLayout = (TouchListenRelativeLayout) findViewById(R.id.root_layout);
		mMainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		mTabView = (MainTabView) findViewById(R.id.tab);
	}

	final void refreshMainLayout() {
		// Both branches refresh the main fragment only when it has an activity context. When the
		// main tab is not selected, the status bar gets the title bar colour instead of a header
		// refresh. The hidden branch also updates the AD tab, shows the layout and schedules a
		// refresh 3 s later.
		if (mMainLayout.getVisibility() == View.VISIBLE) {
			if (mMainFragment != null) {
				Context act = mMainFragment.getActivityContext();
				if (act != null) {
					if (isMainTabSelected()) {
						mMainFragment.refreshHeader();
					} else {
						mStatusBarHelper.fixStatusBar(this, mRootLayout, R.color.cm_skin_main_title_bar_bg);
					}
					mMainFragment.refreshContent();
					mMainFragment.showRecommendGuide();
				}
			}
		} else {
			updateAdTab();
			mMainLayout.setVisibility(View.VISIBLE);
			if (mMainFragment != null) {
				Context act = mMainFragment.getActivityContext();
				if (act != null) {
					if (isMainTabSelected()) {
						mMainFragment.refreshHeader();
					} else {
						mStatusBarHelper.fixStatusBar(this, mRootLayout, R.color.cm_skin_main_title_bar_bg);
					}
					mMainFragment.refreshContent();
					mMainFragment.showRecommendGuide();
				}
			}
			scheduleDelayedRefresh();
		}
	}

	private void scheduleDelayedRefresh() {
		BackgroundThread.postDelayed(new DelayedRefreshTask(this), 3000);
	}

	private void hideMainLayout() {
		// INVISIBLE keeps the layout measured behind the splash, unlike GONE.
		mMainLayout.setVisibility(View.INVISIBLE);
	}

	private boolean shouldShowNotificationGuide() {
		boolean showFunctionGuide = CloudConfigDataGetter.getBooleanValue(9, "cm_function_guide", "notifcation_clean", false);
		boolean hasNotificationCleanEnabled = AppConfig.getInstance(getApplicationContext()).getNotificationCleanEnabled() == 1;
		boolean isFunctionGuideSplashShowed =  AppConfig.getInstance(getApplicationContext()).isFunctionGuideSplashShowed();
		boolean isNotificationCleanInstalled = NotificationCleanHelper.isInstalled();
		boolean isFunctionGuideShowed = AppConfig.getInstance(getApplicationContext()).isFunctionGuideShowed();
		// The guide is shown only when the cloud switch is on, the feature is neither enabled nor
		// installed, neither guide has been shown, the API level is 19 or higher and this is not a
		// first launch.
		return showFunctionGuide &&
				!hasNotificationCleanEnabled &&
				!isFunctionGuideSplashShowed &&
				!isNotificationCleanInstalled &&
				!isFunctionGuideShowed &&
				android.os.Build.VERSION.SDK_INT > 18 &&
				!LaunchState.isFirstLaunch();
	}

	private FunctionGuideLayout mFunctionGuideLayout;

	final boolean showFunctionGuide() {
		// At most one guide layout exists. Shown state is saved at once, so
		// shouldShowNotificationGuide returns false afterwards.
		if (mRootLayout != null && mFunctionGuideLayout == null) {
			if (shouldShowNotificationGuide()) {
				mFunctionGuideLayout = new FunctionGuideLayout(MainActivity.this);
				mFunctionGuideLayout.setDismissListener(new FunctionGuideDismissListener(this));
				mRootLayout.addView(mFunctionGuideLayout,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				AppConfig.getInstance(getApplicationContext()).setFunctionGuideShowed(true);
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true when a guide was removed, so the back key only closes the guide.
	 */
	final boolean hideFunctionGuide() {
		if (mFunctionGuideLayout != null && mRootLayout != null) {
			mRootLayout.removeView(mFunctionGuideLayout);
			mFunctionGuideLayout = null;
			return true;
		}
		return false;
	}


	private void showLogoSplash() {
		AppBootManager.recordSplashStartTime();
		// Added once, full screen, above the pager. The logo's top margin is the dimension minus
		// the status bar height: a 300 px dimension with a 60 px bar gives 240 px.
		if (mRootLayout != null && mLogoImage == null) {
			int statusHeight = PhoneOSUtil.getStatusHeight(this);
			mLogoContainer = new RelativeLayout(this);
			RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			mLogoContainer.setBackgroundColor(getResources().getColor(R.color.main_bg_color));
			mLogoImage = new ImageView(this);
			mLogoImage.setImageResource(R.drawable.privacy_logo);
			mLogoImage.setScaleType(ImageView.ScaleType.CENTER);
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			imageParams.topMargin = getResources().getDimensionPixelSize(R.dimen.start_page_privacy_top) - statusHeight;
			imageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			mLogoContainer.addView(mLogoImage, imageParams);
			mRootLayout.addView(mLogoContainer, containerParams);
		}
	}

	final void hideLogoSplash() {
		// Everything is released only when the logo, root and container all exist.
		if (mLogoImage != null && mRootLayout != null && mLogoContainer != null) {
			mLogoContainer.removeAllViews();
			mRootLayout.removeView(mLogoContainer);

			mLogoImage = null;
			mLogoContainer = null;
		}
	}

	final void hideSplashAd() {
		onStartupNoop();
		if (mSplashAdView != null && mRootLayout != null) {
			mRootLayout.removeView(mSplashAdView);
			mSplashAdView = null;
		}
	}

	private void onStartupNoop() {
	}

	void showSplashAdView(View v) {
		CMLogUtils.w("MainActivity", "showSplashAdView view " + v);
		// While an ad view is attached, later views are ignored until hideSplashAd removes it.
		if (mRootLayout != null && v != null && mSplashAdView == null) {
			mSplashAdView = v;
			mRootLayout.addView(mSplashAdView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			CMLogUtils.w("MainActivity", "showSplashAdView end ");
		}
	}

	//当前选择的tab
	public int getCurrentTabPosition() {
		return mTabPosition;
	}

	public void switchToTab(MAIN_TAB tab) {
		// Only GAME, VIDEO and NEWS move the pager; any other tab still sets mNewsTabSelected and
		// source 1, which is passed to the video fragment.
		if (mViewPager != null) {
			if (MAIN_TAB.GAME == tab) {
				showGameTab();
			} else if (MAIN_TAB.VIDEO == tab) {
				showVideoTab();
			} else if (MAIN_TAB.NEWS == tab) {
				showNewsTab();
			}
			mNewsTabSelected = true;
			mFromType = 1;
			if (mVideoFragment != null) {
				mVideoFragment.setFromType(mFromType);
			}
		}
	}

	public boolean hasTab(MAIN_TAB tab) {
		// Position 0 counts as absent, so the main tab always returns false.
		return mTabView != null && mTabView.getTabPosition(tab) > 0;
	}

	public boolean isMainTabSelected() {
		return mTabPosition == 0;
	}

	void selectUserTab(boolean fromSettings) {
		mStatusBarHelper.fixStatusBar(this, mRootLayout, R.color.cm_skin_main_title_bar_bg);
		onNoopActivity(this);
		MainTabView.setCurSel(MAIN_TAB.USER);
		mTabView.setCurrentSelected(MAIN_TAB.USER);
		if (mHelper != null) {
			mHelper.onUserTabSelected();
		}
		refreshMeFragment(true);
		// Source 2 marks a selection that came from settings, 1 any other.
		new UserTabReport().setSource(fromSettings ? 2 : 1).setRedDot(false).report();
		setTabBadgeVisible(false, MAIN_TAB.USER);
	}

	final void selectNewsTab() {
		mStatusBarHelper.fixStatusBar(this, mRootLayout, R.color.cm_skin_main_title_bar_bg);
		MainTabView.setCurSel(MAIN_TAB.NEWS);
		mTabView.setCurrentSelected(MAIN_TAB.NEWS);
		// An attached plugin fragment is told it is visible. Otherwise, without plugin 2 installed
		// the method returns before clearing the badge; with it, the placeholder starts loading
		// and NewsPluginLoadTask is posted.
		if (isNewsFragmentAttached()) {
			mNewsFragment.onNewsFragmentVisible(true);
		} else {
			if (!PluginUtils.isInstalled(2)) {
				return;
			}
			if (mNullNewsFragment == null) {
				mNullNewsFragment = NullNewsFragment.newInstance();
			}
			if (mNullNewsFragment != null) {
				mNullNewsFragment.startLoading();
			}

			mHandler.post(new NewsPluginLoadTask(this));
		}
		setTabBadgeVisible(false, MAIN_TAB.NEWS);
	}

	void selectFindTab(boolean fromUser){
		mStatusBarHelper.fixStatusBar(this, mRootLayout, R.color.cm_skin_main_title_bar_bg);
		MainTabView.setCurSel(MAIN_TAB.FIND);
		mTabView.setCurrentSelected(MAIN_TAB.FIND);
		setTabBadgeVisible(false, MAIN_TAB.FIND);

		// The two shown flags choose which click time is stored and which report source (9 or 7)
		// is sent; when neither is set nothing is recorded.
		if(mFindTabFirstShown){
			AppConfig.getInstance(AppEnv.getContext()).updateFindRedDotTtgClickTime();
			new FindRedDotReport().setAction((byte)2).setSource((byte)9).report();
		}else if(mFindTabSecondShown){
			AppConfig.getInstance(AppEnv.getContext()).updateFindRedDotNewsClickTime();
			new FindRedDotReport().setAction((byte)2).setSource((byte)7).report();
		}
	}

	public void refreshMeFragment(boolean selectMe) {
		if (mMeFragment != null) {
			mMeFragment.setMainTabRefreshListener(mTabView);
			mMeFragment.preLoad();
			mMeFragment.setIsShowMe(isMeFragmentShowing());
			if (selectMe) {
				mMeFragment.onSelectMeFragment();
			}
			// For code 88 the me page refreshes later; otherwise login info updates at once.
			if (mFrom == 88) {
				mMeFragment.setShouldRefreshMe(true);
			} else {
				mMeFragment.updateLoginInfo();
			}
		}
	}

	private boolean isMeFragmentShowing() {
		Fragment meFragment = getSupportFragmentManager().findFragmentByTag(makeFragmentName(mViewPager.getCurrentItem()));
		return meFragment != null && (meFragment instanceof IMeFragment);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SplashAdHost.getInstance().doMainActivityOnStart();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mViewPager != null) {
			// Read back by checkSplashNeeded as ":last_vp" on the next create.
			outState.putInt(":last_vp", mViewPager.getCurrentItem());
		}
	}

	final void onMainReady() {
		// Pages are built before the pending scrolls, because items 2 and the news position must
		// exist first.
		ensureFragmentsLoaded();
		ProcessMemInfoUtils.report((byte) 1);

		if (mScrollToLotteryPending && mViewPager != null) {
			mViewPager.setCurrentItem(2, false);
			mScrollToLotteryPending = false;
		}
		if (mScrollToNewsPending && mViewPager != null) {
			int tabPos = mTabView.getTabPosition(MAIN_TAB.NEWS);
			// The news scroll stays pending while the news tab position is 0 or below.
			if (tabPos > 0) {
				mViewPager.setCurrentItem(tabPos, false);
				mScrollToNewsPending = false;
			}
		}

		// The launch intent's tab request is applied only now that the pager is filled.
		handleIntent(getIntent());

		if (PluginLoader.isPluginLoaded(20)) {
			PushManager.getInstance().init(AppEnv.getContext());
		}

		preloadAds();
	}

	final void registerEventListener() {
		MainEventListener listener = new MainEventListener(this);
		// The listener is registered under id 5.
		EventCenter.getInstance().register(listener, 5);
	}


	final void postBackgroundInit() {
		BackgroundThread.post(new BackgroundInitTask(this));
	}

	private void initMainFragment(Bundle savedInstanceState) {
		// After a restore, position 0's tagged fragment is reused; on a first create findFragment
		// returns null and a new one is made.
		mMainFragment = (NewMainFragment) findFragment(0, savedInstanceState);
		if (mMainFragment == null) {
			mMainFragment = NewMainFragment.newInstance(mFrom);
		}
		mPagerAdapter.addFragment(mMainFragment);

		mViewPager.setAdapter(mPagerAdapter);
		if (mMeFragment != null) {
			mMeFragment.setMainTabRefreshListener(mTabView);
		}
	}

	private void initToolsFragment(Bundle savedInstanceState) {
		mToolsFragment = (NewToolsFragment) findFragment(1, savedInstanceState);
		if (mToolsFragment == null) {
			mToolsFragment = NewToolsFragment.newInstance(mFrom);
		}

		if (mFindFragment == null){
			mFindFragment = new FindFragment();
			mFindFragment.setTabType(mFindTabType);
		}

		// Video, game and me pages are created only for tabs that have a position, and only once.
		if (mTabView.getTabPosition(MAIN_TAB.VIDEO) != -1) {
			if (mVideoFragment == null) {
				mVideoFragment = NewVideoFragment.newInstance(mFromType);
			}
		}

		if (mTabView.getTabPosition(MAIN_TAB.GAME) != -1) {
			if (mGameFragment == null) {
				mGameFragment = NullGameFragment.newGameFragment();
			}
		}

		if (mTabView.getTabPosition(MAIN_TAB.USER) != -1 && mMePage == null) {
			mMePage = NullMeFragment.newMeFragment();
		}

		if (mTabView.getTabPosition(MAIN_TAB.NEWS) != -2) {
			Fragment fragment = findFragment(mTabView.getTabPosition(MAIN_TAB.NEWS), savedInstanceState);
			// A restored fragment under the news tag is reused only if it is an INewsFragment.
			if (fragment != null && (fragment instanceof INewsFragment)) {
				mNewsFragment = (INewsFragment) fragment;
			}
			if (mNewsFragment == null) {
				// Command 1294338 returns the plugin news fragment or null. Without one, a
				// placeholder with a callback takes the slot and plugin 5 is loaded.
				mNewsFragment = (INewsFragment) CommanderManager.invokeCommandExpNull(1294338);
				if (mNewsFragment == null && mNullNewsFragment == null) {
					mNullNewsFragment = NullNewsFragment.newInstance();
					mNullNewsFragment.setCallback(new NullNewsCallback(this));
				}
				loadNewsFragment();
			}
		}
	}

	final void switchNewsFragment() {
		if (isFinishing()) {
			return;
		}
		if (mNewsFragment == null){
			// The plugin fragment is fetched only when plugins 2 and 5 are both loaded.
			if (PluginLoader.isPluginLoaded(2) && PluginLoader.isPluginLoaded(5)){
				mNewsFragment = (INewsFragment) CommanderManager.invokeCommandExpNull(1294338);
			}
		}
		if (mNewsFragment != null && !isNewsFragmentAttached()) {
			// The placeholder is replaced by the plugin fragment at the news position.
			mPagerAdapter.removeFragment(mNullNewsFragment);
			mPagerAdapter.insertFragment(mNewsFragment.toFragment(), mTabView.getTabPosition(MAIN_TAB.NEWS));
			FragmentCrashFixer.fix(this);
			try {
				// FragmentPagerAdapter reuses any fragment already holding a position's tag, so
				// the old page under the news tag is removed to let the pager create the new one.
				// Failures here are ignored.
				Fragment newfmt = getSupportFragmentManager()
						.findFragmentByTag(makeFragmentName(mTabView.getTabPosition(MAIN_TAB.NEWS)));
				if (newfmt != null) {
					getSupportFragmentManager().beginTransaction().remove(newfmt).commit();
				}
			} catch (Throwable e) {
			}
			clearNewsFragment();
			try {
				// News timing starts at the swap, and the fragment is told the change with -2;
				// errors here are ignored.
				recordNewsEnterTime(true);
				mNewsFragment.onFragmentChanged(-2);
			} catch (Throwable e) {
			}
			new Handler().post(new NewsSwitchedTask(this));
		}
	}

	public void loadNewsFragment() {
		PluginLoader.loadPluginWithListener(5, mPluginManager.wrap(new NewsPluginListener(this)));
	}

	public void clearNewsFragment() {
		mNullNewsFragment = null;
	}

	private Fragment findFragment(int position, Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			// Without saved state there is nothing to restore, so the lookup is skipped.
			return null; // first time. just return null
		}
		return getSupportFragmentManager()
				.findFragmentByTag(makeFragmentName(position));
	}

	public String makeFragmentName(int position) {
		// Same tag format FragmentPagerAdapter uses for its pages, with the pager id R.id.vp.
		return "android:switcher:" + R.id.vp + ":" + position;
	}

	public static Intent createMainIntent(Context context, int from) {
		// Unlike the static starters, no flags are set, and show_launcher_view is false.
		Intent intent = new Intent();
		intent.putExtra(":FROM",from);
		intent.putExtra("show_launcher_view",false);
		intent.setClass(context, MainActivity.class);
		return intent;
	}

	public static void startMain(Context context, int from, int lastTabId){
		// Start time is recorded before the launch for boot timing.
		AppBootManager.recordStartMainActivityTime();
		Intent intent = new Intent();
		intent.putExtra(":FROM",from);
		intent.putExtra("show_launcher_view",false);
		intent.putExtra(":last_vp", lastTabId);
		intent.setClass(context, MainActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onEventInUiThread(Event event) {
		super.onEventInUiThread(event);
		if (event instanceof MainUiEvent) {
		}
		// UI-thread events are passed on to the main, me and tools fragments when they exist.
		if (mMainFragment != null) {
			mMainFragment.onEventInUiThread(event);
		}
		if (mMeFragment != null) {
			mMeFragment.onEventInUiThread(event);
		}
		if (mToolsFragment != null) {
			mToolsFragment.onEventInUiThread(event);
		}
	}

	final void resetExitHomeOffMainTab() {
		if (!isMainTabSelected()) {
			setExitHome(false);
		}
	}

	public void setExitHome(boolean exitHome) {
		mExitHome = exitHome;
	}

	public boolean isExitHome() {
		return mExitHome;
	}

	private void goHome() {
		// 回到Home界面
		if (mViewPager != null) {
			mViewPager.setCurrentItem(0, false);
		}
		if (mMainFragment != null) {
			// Code 252 also resets the main page scroll; code 250 instead marks exit-home and
			// reports.
			mMainFragment.resetScrollPosition();
		}
	}

	private void goHomeFromTab() {
		// 回到Home界面
		if (mViewPager != null) {
			mViewPager.setCurrentItem(0, false);
		}
		setExitHome(true);
		BackMainReport info = new BackMainReport();
		info.setAction((byte) 1).report();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AutoStartGuide.getInstance().doOnActivityResult(requestCode, resultCode);
		if (mSplashDefLayout != null) {
			mSplashDefLayout.onActivityResult(requestCode, resultCode, data);
		}
		if (mMainFragment != null) {
			mMainFragment.onActivityResult(requestCode, resultCode, data);
			// The main fragment's source replaces mFrom after every result.
			mFrom = mMainFragment.getFromSource();
		}
		if (mMeFragment != null) {
			mMeFragment.onActivityResult(requestCode, resultCode, data);
		}
		// 点击新闻10s后返回，上报新闻浏览时间
		if (requestCode == 111) {
			// Seconds since the news entry time: a return 12,500 ms later gives 12, which reaches
			// the 10 s threshold and reports source 3.
			int seconds = (int)((System.currentTimeMillis() - mNewsEnterTime) / 1000);
			if (seconds >= 10) {
				postReport(3);
			}
		}
	}

	private void postReport(final int fromType) {
		BackgroundThread.post(new TabReportTask(this, fromType));
	}

	@Override
	public void onBackPressed() {
		// The default splash is stopped after the framework handles back.
		super.onBackPressed();
		if (mSplashDefLayout != null) {
			mSplashDefLayout.onStop();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Frees the default splash's bitmaps while it is still present.
		if (mSplashDefLayout != null) {
			mSplashDefLayout.recycleBitmaps();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int from = intent.getIntExtra(":FROM", 0);
		// Code 88 replaces the stored intent so later getIntent calls see it.
		if (from == 88) {
			setIntent(intent);
		}
		
		// Code 70 finishes this instance and starts a fresh one with a plain intent, skipping the
		// rest.
		if (from == 70) {
			finish();
			Intent i = new Intent(this,MainActivity.class);
			startActivity(i);
			return;
		}

		if (from == 253) {
			mViewPager.setCurrentItem(0, false);
		}

		finishIfExit(from);

		if (mMainFragment != null) {
			mMainFragment.onNewIntent(intent);
		}
		handleIntent(intent);
		// Code 254 falls back to position 0 when the news tab is missing, and reports source 3.
		if (from == 254) {
			int idx = mTabView.getTabPosition(MAIN_TAB.NEWS);
			if (idx < 0) {idx = 0;}
			mViewPager.setCurrentItem(idx, false);
			mFromType = 3;
			MainActionReport.report((byte) 5,
					(byte) 3, 0, (byte) 0, mFromType);
		}
		// Code 200 runs the logo splash and splash ad again, with the ad load argument 2 and a
		// black status bar.
		if (from == 200) {
			hideMainLayout();
			mHandler.postDelayed(mSplashRunnable, 4800);
			registerCommands();
			showLogoSplash();
			SplashAdHost.getInstance().loadAd(this, 2);
			StatusBarHelper.setStatusBarBackground(this, mRootLayout, Color.BLACK);
		}else if(89 == from
				|| 91 == from
				|| 92 == from
				|| 93 == from){
			// Codes 89, 91, 92 and 93 run DelayedIntentTask 1 s later on a new main-looper
			// Handler.
			new Handler().postDelayed(new DelayedIntentTask(this), 1000);
		}
	}

	@Override
	protected void onRestart() {
		mRestarted = true;
		super.onRestart();
		SplashAdHost.getInstance().doMainActivityOnReStart();
	}

	private void startResumeTasks() {
		// Sends action 1, tab 3 after 3 s.
		postDelayedReport(1, 3);

		if (!mPreloaded) {
			BackgroundThread.getHandler().post(new ResumePreloadTask(this));
			mPreloaded = true;
		}
		applyPendingTabs();
		if (mMeFragment != null) {
			//返回“我”界面时，刷新“我的”界面
			if (isMeFragmentShowing()) {
				mMeFragment.setShouldRefreshMe(true);
			} else {
				mMeFragment.setShouldRefreshMe(false);
			}
		}
		// Code 88 opens the user tab once and resets mFrom so later resumes do not repeat it.
		if (mFrom == 88) {
			ensureFragmentsLoaded();
			showUserTab();
			mFrom = 0;
		}

		// ResumeDelayedTask runs 2 s after each resume.
		mHandler.postDelayed(new ResumeDelayedTask(this), 2000);

		mTabView.updateTabTexts();
		if (mSwitchToNews) {
			mSwitchToNews = false;
			Intent newsIntent = new Intent(this, NewsActivity.class);
			startActivityForResult(newsIntent, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// ResumeBackgroundTask runs on every resume, before either branch below.
		postResumeTask();

		// Command 1171481 runs here; command 1171482 runs in onPause.
		CommanderManager.invokeCommandExpNull(1171481);
		// While the default splash is up and the main content has not been built, only the splash
		// is resumed.
		if (null != mSplashDefLayout && !mInitDone) {
			mSplashDefLayout.onResume();
		} else {
			AppBootManager.recordMainActivityOnResumeStartTime();
			startResumeTasks();

			if (mFromHomeKey && isMainTabSelected() && mMainFragment != null && mMainFragment.getActivityContext() != null) {//从HOME键回来，恢复状态
				mMainFragment.showRecommendGuide();
				mFromHomeKey = false;
			}
			// Game timing restarts when the game tab is the current page.
			if (mTabView != null && mViewPager != null && mTabView.getTabPosition(MAIN_TAB.GAME) == mViewPager.getCurrentItem()) {
				recordGameTime(true);
			}

			AppBootManager.recordMainActivityOnResumeEndTime();
		}
	}

	private void applyPendingTabs() {
		if (mViewPager == null) {
			return;
		}
		// Codes 80 and 104 open the tools tab once and reset mFrom. Code 254 only marks the news
		// scroll, leaving mFrom for onMainReady.
		if (mFrom == 80 || mFrom == 104) {
			ensureFragmentsLoaded();
			mViewPager.setCurrentItem(mTabView.getTabPosition(MAIN_TAB.TOOLS), false);
			mFrom = 0;
		}
		if (mFrom == 254) {
			mScrollToNewsPending = true;
		}
	}

	/**
	 * 显示更新框
	 */
	final void handleLaunchMode() {
		// Code 85 launches once; later calls run the update check with trigger 1.
		if (mFrom == 85 && !mTriedOnce) {
			mTriedOnce = true;

			ActivityLauncher.launchWithExtras(this, null, false, 1);
		} else {
			checkPendingUpdate(1);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		SplashAdHost.getInstance().doMainActivityOnStop();

		// The find show report is sent only while the find tab is visible and its fragment exists.
		if (mTabView != null && mTabView.getTabView(MAIN_TAB.FIND).getVisibility() == View.VISIBLE && mFindFragment != null){
			new FindShowReport().setShowInfo(mFindFragment.getShowInfo()).setSource((byte) 1).setTabType(mFindTabType).report();

			if(mFunctionGuideLayout != null && mFunctionGuideLayout.isPulsing()){
				mFunctionGuideLayout.stopPulse();
			}
		}

		// Game time is closed here only after a home key press.
		if (mFromHomeKey && mTabView != null && mViewPager != null && mTabView.getTabPosition(MAIN_TAB.GAME) == mViewPager.getCurrentItem() && mGameFragment != null) {
			recordGameTime(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		CommanderManager.invokeCommandExpNull(1171482);
		SplashAdHost.getInstance().doMainActivityOnPause();
		// Exit-home is cleared on every pause, and any shortcut dialog is dismissed.
		setExitHome(false);
		ShortCutDialogManager.getInstance().dismissDialog();
	}

	public NewMainFragment getMainFragment() {
		return mMainFragment;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		CMLogUtils.w("MainActivity", "onKeyDown keyCode " + keyCode + " event " + event.getAction());
		// Back goes through, in order: permission guide, doze guide, function guide, update dialog
		// (trigger 2). The first that acts consumes the press. Then the news tab returns to page
		// 0, and any other tab needs two presses.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (handlePermissionGuide()) {//监听返回键出现权限引导对话框的问题
				return true;
			}

			if (handleDozeGuide()) {
				return true;
			}

			if (hideFunctionGuide()) {
				return true;
			}
			if (checkPendingUpdate(2)) {//监听返回键出现更新对话框的问题
				return true;
			}
			int newsTab = getCurrentTabPosition();
			if (newsTab == mTabView.getTabPosition(MAIN_TAB.NEWS)) {
				mViewPager.setCurrentItem(0, false);
			} else {
				// Press at t shows the toast; a press at t+1500 exits, while one at t+2500 shows
				// the toast again.
				if ((System.currentTimeMillis() - mLastBackPressTime) > 2000) {
					ToastUtils.showToastBottomWithoutLogo(this, getString(R.string.mainActicity_exitTips));
					mLastBackPressTime = System.currentTimeMillis();
				} else {
					ProcessMemInfoUtils.report((byte) 3);

					mRestarted = true;
					CoreCommonProxy.setInContactBackupRecommendDuration(false);

					boolean isVivoFuntouch = FuntouchHelper.isVivo() && FuntouchHelper.isFuntouch_25();
					// Both branches finish the same way; the one-tap branch also starts the float
					// service for code 15.
					if (OEMConfig.isSupportOneTap() && !isVivoFuntouch) {
						if (mFrom == 15) {
							LostStarsPluginDelegate.getPluginModule().startFloatService(20);
						}
						// Events are cleared and mIsExiting is set before finishing.
						EventCenter.getInstance().clear();
						mIsExiting = true;
						finish();

						if (AppConfig.getInstance(this).isAlterelForeground()) {
							ActivityLauncher.launchFrom(AppEnv.getContext(), 306);
						}

					}else{
						EventCenter.getInstance().clear();
						mIsExiting = true;
						finish();

						if (AppConfig.getInstance(this).isAlterelForeground()) {
							ActivityLauncher.launchFrom(AppEnv.getContext(), 306);
						}
					}
				}
			}
			// Back is always consumed here, so the superclass never sees it.
			return true;
		} else if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				CMLogUtils.w("MainActivity", "onKeyDown volume up or dowm mIsUnMute " + mIsUnMute);
				// Only the first volume-up press after muteAudio is reported.
				if (mIsUnMute) {
					CMLogUtils.w("MainActivity", "onKeyDown volume up or down report");
					MainActionReport.reportAction((byte) 3, (byte) 1, 0, (byte) 0);
					mIsUnMute = false;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean handlePermissionGuide() {
		// Returns true when a dialog was opened. A later press with no guide due reports action 7
		// once and clears the flag.
		if (AutoStartGuide.getInstance().isNeedOpenPermissionGuide()) {
			mPermissionGuideShown = true;
			AutoStartGuide.getInstance().openPermissionGuideDialog(this);
			return true;
		} else if (mPermissionGuideShown) {
			new PermissionGuideReport().setAction((byte) 7).report();
			mPermissionGuideShown = false;
		}
		return false;
	}

	/**
	 * 在main界面时弹出白名单
	 *
	 * @return
	 */
	private boolean handleDozeGuide() {
		// The doze dialog opens only when no splash, ad, guide or logo overlay is visible.
		if (AutoStartGuide.getInstance()
				.isNeedOpenDozeWhiteListPermissionGuide() && isNoOverlayVisible()) {
			CMLogUtils.w("doze_dialog", "show dialog");
			mPermissionGuideShown = true;
			AutoStartGuide.getInstance()
					.openDozeWhiteListPermissionGuideDialog(
							this);
			return true;
		} else if (mPermissionGuideShown) {
			mPermissionGuideShown = false;
		}
		return false;
	}

	public boolean isNoOverlayVisible() {
		// A null overlay, or one that is not VISIBLE, counts as not showing.
		boolean isSplashDefViewNotShowing = (null == mSplashDefView || mSplashDefView.getVisibility() != View.VISIBLE);
		boolean isSplashViewNotShowing = (null == mSplashAdView || mSplashAdView.getVisibility() != View.VISIBLE);
		boolean isFunctionGuideViewNotShowing = (null == mFunctionGuideLayout
				|| mFunctionGuideLayout.getVisibility() != View.VISIBLE);
		boolean isLogoImageGroupNotShowing = (null == mLogoContainer || mLogoContainer.getVisibility() != View.VISIBLE);
		CMLogUtils.w("doze_dialog",
				"isSplashDefViewNotShowing " + isSplashDefViewNotShowing + " isSplashViewNotShowing "
						+ isSplashViewNotShowing + " isFunctionGuideViewNotShowing " + isFunctionGuideViewNotShowing
						+ " isLogoImageGroupNotShowing " + isLogoImageGroupNotShowing);
		return isSplashDefViewNotShowing && isSplashViewNotShowing && isFunctionGuideViewNotShowing
				&& isLogoImageGroupNotShowing;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Plugin cleanup and the splash's destroy run before the background cleanups.
		cleanPluginCommand();
		if(null != mSplashDefLayout) {
			mSplashDefLayout.onDestroy();
		}
		KSearchStringTreeHelper.unregisterMediaStoreListener(this);
		unregisterActiveConfigReceiver();

		// Both cleanup tasks run on the background thread 500 ms later.
		BackgroundThread.postDelayed(new DestroyCleanupTask(this), 500);
		BackgroundThread.postDelayed(new DestroyReleaseTask(this), 500);

		resetBootData();

		SplashAdHost.getInstance().doMainActivityOnDestroy();

		// Drops every pending post on mHandler, including the splash timeout and
		// DelayedStartupTask.
		mHandler.removeCallbacksAndMessages(null);

		if (mHelper != null) {
			mHelper.release();
		}
		// Resets the guide-splash flag, so the next instance can show it again.
		AppConfig.getInstance(AppEnv.getContext()).setBooleanValue2("function_guide_splash_showed", false);
		if(mHandler != null) {
			if (mSplashTimeoutTask != null) {
				mHandler.removeCallbacks(mSplashTimeoutTask);
				mSplashTimeoutTask = null;
			}

			if (mDelayedTask != null) {
				mHandler.removeCallbacks(mDelayedTask);
				mDelayedTask = null;
			}
		}
		GuideController.release();

		if (mStatusBarHelper != null) {
			mStatusBarHelper.release();
		}
		MainLifecycleTracker.exit();
		mActivityMonitor.onDestroy();

		//埋点上报新闻浏览时间
		if (mNewsFragment != null) {
			// The news fragment is told -1 and its open time is reported.
			mNewsFragment.onFragmentChanged(-1);
			recordNewsEnterTime(false);
		}
	}

	private long mNewsEnterTime = 0;
	private long mGameEnterTime = 0;

	private void recordNewsEnterTime(boolean isEnter) {
		if (isEnter) {
			mNewsEnterTime = System.currentTimeMillis();
		} else if (mNewsEnterTime != 0) {
			int seconds = (int)((System.currentTimeMillis() - mNewsEnterTime) / 1000);
			MainActionReport.report((byte) 0, (byte) 3, seconds, (byte) 0, mFromType);
			mNewsEnterTime = 0;
		}
	}

	private void recordGameTime(boolean isEnter) {
		if (isEnter) {
			// A second enter keeps the first stamp; an exit without an entry does nothing.
			if (mGameEnterTime != 0) {
				return;
			}
			mGameEnterTime = System.currentTimeMillis();
		} else {
			if (mGameEnterTime == 0) {
				return;
			}
			int seconds = (int)((System.currentTimeMillis() - mGameEnterTime) / 1000);
			MainActionReport.report((byte) 0, (byte) 2, seconds, (byte) 0, mFromType);

			int maxTime = ServiceConfigManager.getInstance().getHomeTabShortCutGameMaxTime();
			// Keeps the longest session: stored 60 and this 90 saves 90.
			maxTime = maxTime < seconds ? seconds : maxTime;
			ServiceConfigManager.getInstance().setHomeTabShortCutGameMaxTime(maxTime);

			mGameEnterTime = 0;
		}
		mFromHomeKey = false;
	}

	private void resetBootData() {
		// Boot data is reset only when mNeedResetBootData is set, and once.
		if (mNeedResetBootData) {
			AppBootManager.resetData();
			mNeedResetBootData = false;
		}
	}

	boolean mNeedResetBootData;

	@Override
	public void dealHomeKey() {
		mFromHomeKey = true;
		// For code 15 the home key starts the float service and finishes, like a back exit.
		if (mFrom == 15) {
			LostStarsPluginDelegate.getPluginModule().startFloatService(20);
			EventCenter.getInstance().clear();
			finish();
		}
	}

	private void onNoopActivity(Activity act) {
	}

	public int getCurrentTabIndex() {
		if (mViewPager != null)
			return mViewPager.getCurrentItem();
		return 0;
	}

	public boolean isNewsReddotShown() {
		if (MainCloudSwitch.getBoolean("main_tab_news_reddot_show", false, "main_tab_news_section")) {
			int intervalHours = MainCloudSwitch.getInt("main_tab_news_reddot_interval", 24, "main_tab_news_section");
			long last = UIConfigManager.getInstanse(AppEnv.getContext()).getMainNewsReddotLastClickTime();
			// A news tab that was never clicked (0) shows the dot; otherwise after the interval.
			// With the default 24 hours (86,400,000 ms), a click 30 hours ago shows it.
			return last == 0 || System.currentTimeMillis() - last >= intervalHours * 60 * 60 * 1000L;
		} else {
			return false;
		}
	}

	public boolean isTtgReddotShown() {
		if (CloudConfigDataGetter.getBooleanValue(14, "main_tab_ttg_section", "main_tab_ttg_reddot_show", true)) {
			int intervalHours = CloudConfigDataGetter.getIntValue(14, "main_tab_ttg_section", "main_tab_ttg_reddot_show_interval", 24);
			long last = UIConfigManager.getInstanse(this).getMainTTGReddotLastClickTime();
			// Same rule for the TTG dot, read through CloudConfigDataGetter, with TimeUnit doing
			// the hours-to-millis step.
			return last == 0 || System.currentTimeMillis() - last >= TimeUnit.HOURS.toMillis(intervalHours);
		} else {
			return false;
		}
	}

	public static void clearInputMethodLeak(Context context) {
		if (context != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm == null) {
				return;
			}
			// Three private InputMethodManager fields are read by reflection. Each is cleared only
			// when it holds a View whose context is of the given context's class or is a
			// MainEntry.
			String[] arr = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
			Object obj_get;
			for (int i = 0; i < arr.length; i++) {
				String param = arr[i];
				try {
					Field f = imm.getClass().getDeclaredField(param);
					if (!f.isAccessible()) {
						f.setAccessible(true);
					}
					obj_get = f.get(imm);
					if (obj_get != null && obj_get instanceof View) {
						View v = (View) obj_get;
						if (context.getClass().isInstance(v.getContext())
								|| (v.getContext() != null && v.getContext() instanceof MainEntry)) {
							f.set(imm, null);
						}
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	boolean checkPendingUpdate(int triggerFrom) {
		// Runs only when the allow-choice flag is set. With no pending task, trigger 1 starts a
		// check. A mode 8 task with state 0 is never shown, and its trigger must match
		// triggerFrom.
		if (AppConfig.getInstance(AppEnv.getContext()).hasLastShowAllowChoiceUpdate()) {
			UpdateTask model = UpdateConfig.getInstance().getPendingTask();
			if (model == null) {
				if (triggerFrom == 1) {
					startUpdateCheck();
				}
			} else {
				UpdateTask.Config uc = model.getConfig();
				if (uc != null && uc.mode == 8) {
					if (uc.state == 0) {
						return false;
					}
					if (uc.trigger == triggerFrom) {
						// Interval
						long interval = ((long) uc.intervalHours) * 60L * 60L * 1000L; // hours
						long last_show = AppConfig.getInstance(AppEnv.getContext()).getLastShowAllowChoiceUpdateTime();
						long now = System.currentTimeMillis();
						if (now - last_show >= interval) {
							UpdateDialog updater = new UpdateDialog(this);
							updater.show(model, true);

							AppConfig.getInstance(AppEnv.getContext()).setLastShowAllowChoiceUpdateTime(System.currentTimeMillis());

							return true;
						}
					}
				}
			}
		}
		return false;
	}

	private void startUpdateCheck() {
		// UpdateTask(4) runs after 1 s, and an update monitor is registered under type 6.
		UpdateConfig.getInstance().postDelayed(new UpdateTask(4), 1000);
		MonitorManagerUtil.addMonitor(6, new UpdateCheckMonitor(this), 0x4FFFFFFF);
	}

	private void postDelayedReport(final int action, final int tab) {
		if (mHandler != null) {
			// DelayedReportTask runs 3 s later when the handler exists.
			mHandler.postDelayed(new DelayedReportTask(this, action, tab), 3000);
		}
	}

	void selectToolsTab(boolean fromUser) {
		mStatusBarHelper.fixStatusBar(this, mRootLayout, R.color.cm_skin_main_title_bar_bg);
		MainTabView.setCurSel(MAIN_TAB.TOOLS);
		mTabView.setCurrentSelected(MAIN_TAB.TOOLS);
		// The red dot is read before it is cleared: 1 is sent when a dot was shown, 2 otherwise.
		// The type is 2 for a user selection and 1 otherwise.
		mToolsFragment.setRedDotShown(mTabView.hasRedDot(MAIN_TAB.TOOLS));
		int toolsFrom = mTabView.hasRedDot(MAIN_TAB.TOOLS) ? 1 : 2;
		setTabBadgeVisible(false, MAIN_TAB.TOOLS);

		int toolFromType = !fromUser ? 1 : 2;
		BackgroundThread.post(new ToolsTabReportTask(this, toolFromType, toolsFrom));
	}

	final void selectVideoTab(boolean needReport) {
		mStatusBarHelper.fixStatusBar(this, mRootLayout, R.color.cm_skin_main_title_bar_bg);
		MainTabView.setCurSel(MAIN_TAB.VIDEO);
		mTabView.setCurrentSelected(MAIN_TAB.VIDEO);
		// NetworkUtil codes 2, 3 and 4 get the mobile-network toast on the first selection only.
		int net = NetworkUtil.getCurrentNetType();
		postReport(1);

		if (!mToastShown) {
			mToastShown = true;
			if (4 == net || 3 == net
					|| 2 == net) {
				Toast toast = Toast.makeText(MainActivity.this, getString(R.string.toast_network_mobile), Toast.LENGTH_SHORT);
				if (toast.getView() != null) {
					toast.getView().setAlpha(0.85f);
				}
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

			// Muting also happens only on the first selection, and only when AppStateUtil asks for
			// it.
			if (AppStateUtil.shouldMuteVideo()) {
				muteAudio();
			}
		}
	}

	final void selectGameTab(boolean needReport) {
		mStatusBarHelper.fixStatusBar(this, mRootLayout, R.color.cm_skin_main_title_bar_bg);
		MainTabView.setCurSel(MAIN_TAB.GAME);
		mTabView.setCurrentSelected(MAIN_TAB.GAME);
		postReport(2);
	}

	@SuppressLint("NewApi")
	private void muteAudio() {
		mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// Below Android M the stream mute flag is used; from M, ADJUST_MUTE on the music stream.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		} else {
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
		}
		mIsUnMute = true;
	}

	final void onPluginResume() {
		// The news plugin commands run only while plugin 2 is loaded.
		if (PluginLoader.isPluginLoaded(2)) {
			CommanderManager.invokeCommandExpNull(1171478);
		}
	}

	private void cleanPluginCommand() {
		if (PluginLoader.isPluginLoaded(2)) {
			CommanderManager.invokeCommandExpNull(1171480);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 19:
				ShortCutEntryImpl.onRequestPermissionsResult(permissions, grantResults);
				break;
			case 234:
				boolean isAllSuccess = true;
				// Any denial clears isAllSuccess. A denied location or phone-state permission with
				// "don't ask again" (no rationale) shows a toast and returns. Wi-Fi transfer opens
				// only when everything was granted.
				for (int i = 0; i < grantResults.length; ++i) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						isAllSuccess = false;
						if (TextUtils.equals(permissions[i], Manifest.permission.ACCESS_FINE_LOCATION)) {//当位置权限被禁止时，弹出提示。
							if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
								Toast.makeText(this,getString(R.string.prohibit_location_permission),Toast.LENGTH_SHORT).show();
								return;
							}
						}
						if (TextUtils.equals(permissions[i], Manifest.permission.READ_PHONE_STATE)) {//当手机状态权限被禁止时，弹出提示。
							if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
								Toast.makeText(this,getString(R.string.prohibit_telephone_permission),Toast.LENGTH_SHORT).show();
								return;
							}
						}
					}
				}
				if(isAllSuccess) {
					MainToolsNavigator.openWifiTransfer(this);
				}
				break;
			default:
				break;
		}
	}

	private void postResumeTask() {
		BackgroundThread.post(new ResumeBackgroundTask(this));
	}

	final void loadLauncherIconConfig() {
		// Values are stored only when the cloud switch is on; the target name falls back to the
		// given default.
		mLauncherIconChangeEnabled = CloudConfigDataGetter.getBooleanValue(9, "section_change_launcher_icon",
				"key_change_launcher_icon_switch", false);
		if (mLauncherIconChangeEnabled) {
			AppConfig.getInstance(AppEnv.getContext()).setChangeLauncherIconOpen(mLauncherIconChangeEnabled);
			mLauncherIconTarget = CloudConfigDataGetter.getStringValue(9, "section_change_launcher_icon",
					"key_change_launcher_icon_target_activity", "com.ixvatra.security.main.MainActivity1");
			AppConfig.getInstance(AppEnv.getContext()).setChangeLauncherIconTargetActivityName(mLauncherIconTarget);
		}
	}
	public void applyStatusBarColor(int color) {
		// The colour is applied only while the main tab is selected.
		if (mStatusBarHelper != null && mTabView != null && MainTabView.getCurSel() == MAIN_TAB.MAIN) {
			mStatusBarHelper.fixStatusBar(this, mRootLayout, color);
		}
	}

	public void reloadMainContent() {
		refreshMainLayout();
	}

	public boolean isLocalLifeRedDotShown() {
		return mLocalLifeRedDotShown;
	}

	public void setLocalLifeRedDotShown(boolean shown) {
		mLocalLifeRedDotShown = shown;
	}

	public static class MainPagerAdapter extends FragmentPagerAdapter {
		/**
		 * List order equals pager position; insertFragment and removeFragment move the pages after
		 * the changed slot.
		 */
		ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public int getFragmentCount() {
			return mFragments.size();
		}

		public void addFragment(Fragment f) {
			// Duplicates are ignored, so repeated refreshFragmentTabs calls do not add pages
			// twice.
			if (!mFragments.contains(f)) {
				mFragments.add(f);
			}
		}

		public void insertFragment(Fragment f, int position) {
			if (!mFragments.contains(f)) {
				mFragments.add(position, f);
			}
		}

		public boolean removeFragment(Fragment f) {
			return mFragments.remove(f);
		}

		@Override
		public Fragment getItem(int position) {
			// A position past the end gives null instead of an exception.
			return position > mFragments.size() - 1 ? null : mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE for the placeholder makes notifyDataSetChanged drop its page, so the
			// plugin news fragment can take the slot.
			return object instanceof NullNewsFragment ? PagerAdapter.POSITION_NONE : PagerAdapter.POSITION_UNCHANGED;
		}
	}

	interface ClickCallback {
		void onClick();
	}
}
