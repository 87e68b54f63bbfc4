/*
 * Builds and drives an app's main screen: a list whose header holds a swipeable pager of header
 * pages (a status header, plus a head ad when one is allowed), shrinking, scaling and fading that
 * header as the list scrolls. onCreate reads the launch source and creates the junk helper.
 * onCreateView inflates the views, wires the list and builds the pager. Later delayed runnables,
 * the idle handler and onResume refresh storage, memory, cooling and ad state. Tab clicks pause
 * the junk scan, adjust one shared red dot value, send click reports and launch the junk, memory
 * or security screens, whose results come back through onActivityResult. A rotating recommendation
 * button and a timed hint text point the user to the game, video or news tabs.
 */
package com.ixvatra.security.newmain;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import client.core.model.Event;

import com.alterel.base.BaseHelper;
import com.alterel.base.report.MainPageClickReport;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.base.util.system.DimenUtils;
import com.alterel.base.util.ui.HeadRedBtn;
import com.alterel.base.util.ui.ViewUtils;
import com.alterel.base.widget.PercentArcView;
import com.alterel.bitmapcache.AppIconImageView;
import com.alterel.cleancloud.KCleanCloudManager;
import com.alterel.hpsharelib.base.CommendUtils;
import com.alterel.hpsharelib.base.Commons;
import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.io.EmulateSdCardUtils;
import com.alterel.hpsharelib.base.util.io.StorageInfo;
import com.alterel.hpsharelib.base.util.io.StorageInfoUtils;
import com.alterel.hpsharelib.base.util.misc.SizeUtil;
import com.alterel.hpsharelib.base.util.net.NetworkUtil;
import com.alterel.hpsharelib.base.util.system.ComponentUtils;
import com.alterel.hpsharelib.base.util.system.ConflictCommons;
import com.alterel.hpsharelib.base.util.system.LauncherUtil;
import com.alterel.hpsharelib.base.util.system.MemoryInfo;
import com.alterel.hpsharelib.base.util.system.PackageUtils;
import com.alterel.hpsharelib.base.util.ui.RedDotTextView;
import com.alterel.hpsharelib.base.widget.CmViewAnimator;
import com.alterel.hpsharelib.boost.boostengine.BoostEngine;
import com.alterel.hpsharelib.boost.boostengine.data.BoostDataManager;
import com.alterel.hpsharelib.boost.boostengine.process.ProcessResult;
import com.alterel.hpsharelib.boost.process.util.ProcessInfoHelper;
import com.alterel.hpsharelib.cloudconfig.CloudCfgDataWrapper;
import com.alterel.hpsharelib.common.model.StayTimeInfo;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.hpsharelib.ctrl.MarketShowPolicy;
import com.alterel.hpsharelib.func.cache.LabelNameUtil;
import com.alterel.hpsharelib.kinfocreporter.FloatingWindowReporter;
import com.alterel.hpsharelib.market.transport.LocalStorage;
import com.alterel.hpsharelib.market.transport.MarketHttpConfig;
import com.alterel.hpsharelib.oeam.OEMConfig;
import com.alterel.hpsharelib.performance.appboot.AppBootManager;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.alterel.hpsharelib.report.BaseTracer;
import com.alterel.hpsharelib.resultpage.plugin.ResultPagePluginDelegate;
import com.alterel.hpsharelib.ui.widget.BannerIndicatorView;
import com.alterel.hpsharelib.ui.widget.BaseFragment;
import com.alterel.hpsharelib.utils.KDBUtils;
import com.alterel.internalapp.ad.control.InternalAdControl;
import com.alterel.internalapp.ad.control.InternalAdLoader;
import com.alterel.internalapp.ad.ui.InternalAdViewManager;
import com.alterel.kinfoc.KInfocClient;
import com.alterel.locallife.report.LocalLifeReport;
import com.alterel.notificationclean.NotificationCleanGuide;
import com.alterel.notificationclean.launcher.NotificationCleanLauncher;
import com.alterel.notificationclean.report.RepeatTipsReport;
import com.alterel.notificationclean.ui.StrokeAlertDialog;
import com.alterel.push.PushConfig;
import com.alterel.push.PushStarter;
import com.alterel.security.report.SecurityClickReport;
import com.alterel.security.report.SecurityRedDotRecorder;
import com.alterel.service.LocalService;
import com.alterel.service.PermanentService;
import com.alterel.ui.ad.AdDataManager;
import com.alterel.ui.app.market.config.MarketConfigCache;
import com.alterel.ui.skin.MainPageAutoScaleLayout;
import com.alterel.util.AutoStartGuide;
import com.alterel.util.CpuUiUtilsProxy;
import com.alterel.util.ExternalPluginManager;
import com.cm.plugincluster.accessibility.plugin.AccessibilityPluginDelegate;
import com.cm.plugincluster.adv.spec.InternalAppItem;
import com.cm.plugincluster.boost.aidl.IPhoneMemoryInfo;
import com.cm.plugincluster.common.IBoostModule;
import com.cm.plugincluster.common.PushDataClientObserver;
import com.cm.plugincluster.core.proxy.JunkEngineWrapperProxy;
import com.cm.plugincluster.core.proxy.JunkManagerActivityProxy;
import com.cm.plugincluster.core.proxy.ProcessManagerActivityProxy;
import com.cm.plugincluster.core.proxy.SecurityMainActivityProxy;
import com.cm.plugincluster.core.proxy.SecurityTimeWallUtilsProxy;
import com.cm.plugincluster.junkplus.JunkPlusPluginSpaceProxy;
import com.cm.plugincluster.newmain.MAIN_TAB;
import com.cm.plugincluster.notificationclean.define.NotificationCleanDefine;
import com.cm.plugincluster.softmgr.plugin.SoftMgrCommonPluginDelegate;
import com.cm.plugincluster.spec.CommanderManager;
import com.cmcm.support.base.StringUtil;
import com.drarivik.cleaner.bean.CleanDataHolder;
import com.drarivik.notificationlib.notificationhelper.NotificationServiceUtil;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.main.MainActivity;
import com.ixvatra.security.main.MainCloudSwitch;
import com.ixvatra.security.main.MainJunkHelper;
import com.ixvatra.security.main.event.MainTipsEvent;
import com.ixvatra.security.main.report.BoostTabClickReport;
import com.ixvatra.security.main.report.JunkTabClickReport;
import com.ixvatra.security.main.report.ListScrollReport;
import com.ixvatra.security.main.report.MemoryTabClickReport;
import com.ixvatra.security.main.report.SecurityTabClickReport;
import com.ixvatra.security.main.report.TabClickReport;
import com.ixvatra.security.main.stats.MainActionReport;
import com.ixvatra.security.main.stats.ToolClickReport;
import com.ixvatra.security.main.tips.MainTipsView;
import com.ixvatra.security.main.tips.TipsManager;
import com.ixvatra.security.main.tips.problem.SecurityProblem;
import com.ixvatra.security.main.tips.problem.WechatProblem;
import com.ixvatra.security.main.tips.problem.base.BaseProblem;
import com.ixvatra.security.main.widget.MainBtnRelativeLayout;
import com.ixvatra.security.newmain.boost.BoostStateHelper;
import com.ixvatra.security.newmain.card.MainCardItem;
import com.ixvatra.security.newmain.doubleleven.DoubleLevenCallback;
import com.ixvatra.security.newmain.guide.MainGuideTipUtils;
import com.ixvatra.security.newmain.resultpage.NewMainListAdapter;
import com.ixvatra.security.newmain.resultpage.ResultCard;
import com.ixvatra.security.newmain.resultpage.callback.RefreshListener;
import com.ixvatra.security.newmain.shortcut.ShortCutEntryHelper;
import com.ixvatra.security.task.BaseRunnable;
import com.ixvatra.security.task.TaskScheduler;
import com.ixvatra.security.update.UpdateChecker;
import com.ixvatra.security.update.cloud.push.client.PushDataClientManager;
import com.ixvatra.security.util.AppStateUtil;
import com.ixvatra.security.util.OnlineConfigLoader;
import com.plug.stat.PlugStat;
import com.yh.android.cooler.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Also acts as the list's click listener, but onClick only handles the checker view, which opens
 * the space manager.
 */
public class NewMainFragment extends BaseFragment implements View.OnClickListener {
    private static AtomicInteger sIdCounter = new AtomicInteger();
    /**
     * Set whenever startTargetActivity launches the security screen; it is static, so the flag
     * outlives this fragment instance.
     */
    public static boolean sSecurityScanTriggered = false;
    int mScrollState;
    private RedDotTextView mRedDotText;
    private CmViewAnimator mTipsAnimator;
    MainTipsView mTipsView;
    MainBtnRelativeLayout mBtnLayout;
    private ImageView mBroomIcon;
    FrameLayout mTipsContainer;
    int mTitleHeight;
    int mHeaderMaxHeight;
    Handler mMainHandler;
    private boolean mCreatedFlag;
    InternalAppItem mAdItem;
    /**
     * Filled by getMemoryPercent through refreshStorageUsage or isMemoryOverThreshold, and sent to
     * the junk screen as the "Ump" extra.
     */
    private int mMemoryPercent;
    NewMainHeaderView mHeaderView;
    private SLViewPager mViewPager;
    BannerIndicatorView mBannerIndicator;
    private HeaderPagerAdapter mHeaderAdapter;
    private HeadRedBtn mAutoStartWarningBtn;
    private HeadRedBtn mAutoGuideTabBtn;
    private TextView mGiftboxText;
    private View mHeaderLayout;
    NewMainListView mListView;
    /**
     * Root view of this fragment.
     */
    private ViewGroup mRootView;
    private ImageView mTitleBgView;
    private TextView mTitleLogoView;
    private ImageView mHeaderBgView;
    private MainPageAutoScaleLayout mHeaderScaleLayout;
    private TextView mPromptText;
    MainCardItem mBoostCard;
    /**
     * Written in onPause and subtracted from the current time in onResume to decide how quickly
     * the user came back.
     */
    private long mPauseTime;
    /**
     * Both thresholds are in milliseconds and are set by updateAnimDurations; until that runs both
     * are 0, so no pause counts as a fast or slow return.
     */
    private long mFastDelay;
    private long mSlowDelay;
    /**
     * updateUsedSpace starts a new thread only while this field is null.
     */
    Thread mUsedSpaceThread;
    private ObjectAnimator mGuideAnimator;
    MainCardItem mCloudResourceState;
    PercentArcView.AnimatorListener mAnimatorListener;
    private boolean mCpuTabShown;
    private boolean mSecurityTabShown;
    private boolean mReturnPending;
    private boolean mMemoryTabShown;
    private NewMainMoreFunctionTipCardView mMoreFunctionCard;
    private boolean mNeedSwitchTab;
    /**
     * Recorded only for request codes 10, 11 and 12, then handed to TipsManager.checkFrom on the
     * next onResume.
     */
    int mLastRequestCode;
    private View mDummyView;
    private DoubleLevenCallback mDoubleLevenListener;
    NewMainListAdapter mListAdapter;
    private String mGuardPackage = "com.alterel.mguard_cn";
    boolean mHeadAdLoading = false;
    private final NewMainListView.HeaderScrollListener mListScrollCallback = new MainHeaderScrollListener(this);
    RefreshListener mResultItemCallback = new MainResultItemCallback(this);
    ResultCard.ResultCardListener mResultItemListener = new MainResultItemListener(this);
    private float mClickX = 0.0F;
    private float mClickY = 0.0F;
    private ArrayList<Object> mTempListA = new ArrayList<Object>(6);
    private ArrayList<Object> mTempListB = new ArrayList<Object>(6);
    private NewMainDataModel.Callback mDataModelCallback = new MainDataModelCallback(this);
    List<Integer> mTabIdList = new ArrayList<Integer>();
    /**
     * Set in onActivityCreated and reported in whole seconds as the enter time of every tab click
     * report.
     */
    private long mEnterTime = 0L;
    private boolean mLoaded = false;
    /**
     * Posted to TaskScheduler by startDelayedInit with the value 9.
     */
    private BaseRunnable mStartupRunnable = new MainStartupRunnable(this);
    private UpdateChecker mUpdateCheck = null;
    /**
     * The system, internal and removable storage percentages below are filled by
     * refreshStorageUsage and passed as extras when the junk screen is started for a result.
     */
    private int mSystemPercent = 0;
    private int mInternalPercent = 0;
    private int mSdcardPercent = 0;
    private Handler mDelayHandler = null;
    private Runnable mDelayedRunnable = null;
    private CmViewAnimator mJunkAnimator = null;
    private CmViewAnimator mMemoryAnimator = null;
    private CmViewAnimator mCpuAnimator = null;
    private CmViewAnimator mSecurityAnimator = null;
    MainJunkHelper mJunkManager = null;
    /**
     * mResumeTime is stamped on every onResume.
     */
    boolean mResumedOnce = false;
    long mResumeTime = 0L;
    private boolean mReady = false;
    /**
     * Pages of the header pager. Index 0 is always mHeaderView after initHeader; index 1, when
     * present, is the head ad. The pager adapter reads this list directly, so changes must be
     * followed by notifyDataSetChanged or a new setAdapter.
     */
    private ArrayList<View> mHeaderViews = new ArrayList<View>();
    ToolClickReport mToolClickReport = new ToolClickReport();
    /**
     * mGuideTabs, mGuideTexts and mGuideIcons are parallel lists filled together by
     * loadRecommendTips, so the same index gives a tab, its hint string and its icon.
     */
    private ArrayList<MAIN_TAB> mGuideTabs = new ArrayList<MAIN_TAB>();
    private ArrayList<Integer> mGuideTexts = new ArrayList<Integer>();
    private ArrayList<Integer> mGuideIcons = new ArrayList<Integer>();
    private MAIN_TAB mGuideTab = MAIN_TAB.GAME;
    /**
     * Rotating pointer into the guide tabs, loaded from and saved back to ServiceConfigManager so
     * the next guide shown picks the next tab.
     */
    private int mGuideTipPos = 0;
    /**
     * Time the guide hint text was last shown, or 0 when it is not showing; it drives the
     * one-second limits in showRecommendGuide and advanceGuideTipPos.
     */
    private long mGuideTipShownTime = 0L;
    /**
     * mCpuAlertShown and mCpuClickCount are read and reset by applyCpuAlertExtras each time the
     * process manager is launched.
     */
    private boolean mCpuAlertShown = false;
    private int mCpuClickCount = 0;
    private float mSpareOffset = 0.0F;
    private int mFromSource = 0;
    /**
     * Cleared in onStart so addDelayedTaskIfNeeded posts its preload at most once per start.
     */
    private boolean mAdScheduled = false;
    private boolean mJunkShown = false;
    private boolean mBoostScanEnabled = false;
    boolean mListItemShown = false;
    /**
     * Reset in onStop so each visible session sends one first-scroll report.
     */
    private boolean mFirstScrollReport = true;
    /**
     * Current red dot; a new position replaces it only if it comes at or after it in
     * RedDotPosition order. mPrevRedDotPosition keeps the value replaced or cleared most recently.
     */
    RedDotPosition mRedDotPosition = RedDotPosition.Unknow;
    private RedDotPosition mPrevRedDotPosition = mRedDotPosition;
    private RedDotPosition mCurrentRedDot = RedDotPosition.Unknow;
    private RedDotPosition mPendingRedDot = RedDotPosition.Unknow;
    /**
     * Both statuses are reported in onStop only when their isShow flag has been set.
     */
    private FloatingWindowReporter.CloudResourceStatus mFestivalStatusA = new FloatingWindowReporter.CloudResourceStatus(2);
    private FloatingWindowReporter.CloudResourceStatus mFestivalStatusB = new FloatingWindowReporter.CloudResourceStatus(8);
    private long mStartTime = 0L;
    private boolean mCreated = false;
    PushDataClientObserver mUpdateListener = null;
    public int mDplinkReason = 0;
    boolean mListSetUp = false;
    /**
     * Cleared of all callbacks and messages in onDestroy, so nothing posted here runs after the
     * fragment is destroyed.
     */
    Handler mHandler = new MainFragmentHandler(this);
    /**
     * 10 dp scaled to the screen width, computed once when the fragment is constructed.
     */
    final int mTipsMargin = DimenUtils.dp2pxScaleW(AppEnv.getContext(), 10.0F);
    private Drawable mFallbackIcon = null;
    /**
     * Idle return types chosen in onResume: 0 late, 1 slow, 2 fast. updateUsedSpace ignores type
     * 2.
     */
    private final int mIdleLateReturn;
    private final int mIdleSlowReturn;
    private final int mIdleFastReturn;
    /**
     * Increased on every refreshHeadAd call and passed to MainHeadAdHelper.canShowHeadAd.
     */
    private int mHeadAdIndex;
    SLViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Starts at -1, so the first page reported by the pager always counts as a change.
     */
    int mLastPageIndex;
    private boolean mTipsPending;
    private int mLastFirstVisibleItem;
    private boolean mSkipScroll;
    private boolean mInitScroll;
    private AbsListView.OnScrollListener mScrollListener;
    private Runnable mGuideTipRunnable;
    boolean mGuideTipPaused;
    Runnable mGuideShakeRunnable;

    /**
     * The final idle constants must be set here, and the listeners built here capture this
     * instance before any lifecycle call runs.
     */
    public NewMainFragment() {
        mIdleLateReturn = 0;
        mIdleSlowReturn = 1;
        mIdleFastReturn = 2;
        mHeadAdIndex = 0;
        mPageChangeListener = new HeaderPageChangeListener(this);
        mLastPageIndex = -1;
        mTipsPending = false;
        mLastFirstVisibleItem = -1;
        mSkipScroll = false;
        mInitScroll = false;
        mScrollListener = new MainListScrollListener(this);
        mGuideTipRunnable = new HideGuideTipRunnable(this);
        mGuideTipPaused = false;
        mGuideShakeRunnable = new GuideShakeRunnable(this);
    }

    public void setDoubleLevenCallback(DoubleLevenCallback listener) {
        mDoubleLevenListener = listener;
    }

    public void setAnimatorListener(PercentArcView.AnimatorListener listener) {
        mAnimatorListener = listener;
    }

    /**
     * The entry is stored under ":FROM" and read back into mFromSource in onCreate, but only when
     * the host activity has an intent.
     */
    public static NewMainFragment newInstance(int entry) {
        NewMainFragment fragment = new NewMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(":FROM", entry);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Boot timings are recorded around setupViews, so they cover inflation, list setup and pager
     * setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppBootManager.recordNewMainFragmentOnCreateViewStartTime();
        setupViews(inflater, container);
        AppBootManager.recordNewMainFragmentOnCreateViewEndTime();

        return mRootView;
    }

    /**
     * Removes the header scroll callback that inflateViews added, so the list stops calling into
     * this fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListView.removeScrollListener(mListScrollCallback);
    }

    /**
     * Order matters: inflateViews must run first because setupList needs mListView and
     * mHeaderLayout, and startDataLoad looks up the pager and buttons inside mRootView. The last
     * step runs 500 ms later on mHandler.
     */
    private void setupViews(LayoutInflater inflater, ViewGroup container) {
        inflateViews(inflater, container);
        setupList();

        startDataLoad();
        mHandler.postDelayed(new ViewSetupRunnable(this), 500);
    }

    /**
     * If the first inflation throws, a command is invoked through CommanderManager and inflation
     * is tried once more; a second failure is only printed.
     */
    private void inflateViews(LayoutInflater inflater, ViewGroup container) {
        try {
            mRootView = (ViewGroup) inflater.inflate(R.layout.main_fragment_list,
                    container, false);
        } catch (Throwable t) {
            CommanderManager.invokeCommandExpNull(1048682, HostHelper.getAppContext());
            try {
                mRootView = (ViewGroup) inflater.inflate(R.layout.main_fragment_list,
                        container, false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        mListView = (NewMainListView) mRootView.findViewById(R.id.main_fragment_list);
        // Inflated without a parent so setupList can wrap it in its own LinearLayout before adding
        // it as the list header.
        mHeaderLayout = inflater.inflate(R.layout.layout_main_header, null);

        mTitleLogoView = (TextView) mRootView.findViewById(R.id.main_act_title_logo);
        mTitleBgView = (ImageView) mRootView.findViewById(R.id.title_bar_background_view);
        mHeaderBgView = (ImageView) mRootView.findViewById(R.id.header_background);

        mTipsContainer = (FrameLayout) mHeaderLayout.findViewById(R.id.layout_tips);
        mMoreFunctionCard = (NewMainMoreFunctionTipCardView) mHeaderLayout.findViewById(R.id.more_function_card);
        // The list reports both its scroll callback and the header scroll listener back to this
        // fragment, and these feed the header methods below.
        mListView.setScrollCallback(new ListScrollCallback(this));
        mListView.addScrollListener(mListScrollCallback);
    }

    // Reset animation that have been performed or running.
    final void resetHeaderAnimation() {
        if (mHeaderView != null) {
            mHeaderView.resetFingerAnimation();
        }
    }

    /**
     * Sets the header to the given height, then scales the background by how far the header sits
     * above its collapsed height. Example: max height 750 px, title 150 px, buttons 150 px,
     * minimum header 300 px; a range of 525 gives (525-150-150)/(750-300) = 0.5.
     */
    void updateHeaderHeight(float range) {
        // If list space available, we expand the header and scale the image based current range.
        mHeaderLayout.getLayoutParams().height = (int) range;
        mHeaderLayout.requestLayout();
        float minHeaderHeight = mListView.getMinHeaderHeight();
        // The minimum header height is 0 until resetScrollPosition sets it; scaling is skipped
        // until then.
        if (minHeaderHeight != 0) {
            float ratio = (range - mTitleHeight - mBtnLayout.getHeight())
                    / (mHeaderMaxHeight - minHeaderHeight);
            applyHeaderScale(mHeaderBgView, ratio);
        }
    }

    /**
     * The background height runs from 46 dp at ratio 0 to 302 dp at ratio 1. Example: ratio 0.5
     * gives 256*0.5 + 46 = 174 dp, converted to pixels.
     */
    private void applyHeaderScale(View view, float ratio) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view
                .getLayoutParams();
        lp.height = ((int) (DimenUtils.dp2px(getActivityContext(), 256.0F) * ratio))
                + DimenUtils.dp2px(getActivityContext(), 46.0F);
        view.setLayoutParams(lp);
    }

    /**
     * The layout gets the full headerEnd, but the value is then capped at mHeaderMaxHeight for the
     * scale and alpha, so overscrolling past full height makes the header taller without growing
     * its content.
     */
    void updateHeaderScroll(float headerEnd) {
        if (mHeaderLayout != null && mHeaderScaleLayout != null && mHeaderLayout.getLayoutParams() != null) {
            mBtnLayout.onHeaderScrolled();

            mHeaderLayout.getLayoutParams().height = (int) headerEnd;
            mHeaderLayout.requestLayout();
            if (headerEnd > mHeaderMaxHeight) {
                headerEnd = mHeaderMaxHeight;
            }

            float minHeaderHeight = mListView.getMinHeaderHeight();
            if (minHeaderHeight != 0) {
                // Scale and fade the header content with the visible part of the header.
                float ratio = (float) ((headerEnd - mTitleHeight - mBtnLayout.getHeight())
                        / (mHeaderMaxHeight - minHeaderHeight) * 0.9);

                // The same ratio drives the content scale, its alpha and the more-function card,
                // so all three move together. Because of the 0.9 factor the ratio tops out at 0.9:
                // with the numbers from updateHeaderHeight, a fully open 750 px header gives
                // 450/450*0.9 = 0.9.
                mHeaderScaleLayout.setScale(0.5f, 0, ratio);
                mHeaderScaleLayout.setAlpha(ratio);
                updateMoreFunctionCard(ratio);
            }
        }
    }

    /**
     * Uses the same ratio as updateHeaderScroll but without the 0.9 factor. The container is
     * hidden only when the ratio is exactly 0, and shown again only while a tips view exists.
     */
    void updateTipsAlpha(float headerEnd) {
        float minHeaderHeight = mListView.getMinHeaderHeight();
        if (minHeaderHeight != 0) {
            float ratio = (headerEnd - mTitleHeight - mBtnLayout.getHeight()) / (mHeaderMaxHeight - minHeaderHeight);
            mTipsContainer.setAlpha(ratio);
            if (ratio == 0) {
                mTipsContainer.setVisibility(View.GONE);
            } else if (mTipsView != null) {
                mTipsContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    void updateTitleAlpha(float headerEnd) {
        if (mTitleBgView != null && mHeaderView != null) {
            // The title background is fully opaque whenever any header remains, with no fade in
            // between.
            mTitleBgView.setAlpha(headerEnd > 0 ? 1.f : 0.f);
        }
    }

    public void onMainVisibilityChanged(boolean partVisible) {
    }

    /**
     * Measures the storage again and refreshes the more-function card, once the views exist.
     */
    public void refreshContent() {
        if (mListSetUp) {
            refreshStorageUsage();
            refreshMoreFunctionCard();
        }
    }

    /**
     * The header starts at 250 dp, which is also stored as the maximum height that all the scroll
     * ratios divide by.
     */
    private void setupList() {
        mTitleHeight = getResources().getDimensionPixelSize(R.dimen.normal_title_height);
        int headerHeight = DimenUtils.dp2px(getActivityContext(), 250.0F);

        mHeaderLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));

        mHeaderMaxHeight = headerHeight;

        // Place holder
        LinearLayout headerViewGroup = new LinearLayout(getActivity());
        headerViewGroup.setOrientation(LinearLayout.VERTICAL);
        headerViewGroup.addView(mHeaderLayout);
        mListView.addHeaderView(headerViewGroup);

        // The adapter is created only once, so a second call keeps the existing one and its cards.
        if (mListAdapter == null) {
            mListAdapter = new NewMainListAdapter(getContext());
            mListView.setAdapter(mListAdapter);
        }

        mListView.setOnScrollListener(mScrollListener);

        mListView.setSelection(0);

        // Gates refreshContent and the non-forced used-space check in updateUsedSpace.
        mListSetUp = true;
    }

    final void refreshMoreFunctionCard() {
        if (mMoreFunctionCard != null) {
            mMoreFunctionCard.refresh();
        }
    }

    /**
     * The scroll ratio from updateHeaderScroll never goes above 0.9, so 0.9 or more is reported as
     * 1 and the card can reach its fully opened state.
     */
    private void updateMoreFunctionCard(float ratio) {
        if (mMoreFunctionCard != null) {
            mMoreFunctionCard.onProgress(ratio >= 0.9f ? 1f : ratio);
        }
    }

    /**
     * A stored flag chooses between opening the space manager through the plugin proxy and
     * starting the guide activity by class name. Both routes receive the source, the second as the
     * "from" extra.
     */
    private void openSpaceManager(int source) {
        // 判断是否进入空间清理界面
        boolean isEnterSpaceManagerPage = ServiceConfigManager.getInstanse().getSpaceManagerPageEnterFlag();
        if (isEnterSpaceManagerPage) {
            JunkPlusPluginSpaceProxy.getInstance().startSpaceManagerActivity(getActivityContext(), source);
        } else {
            Intent intent = new Intent();
            intent.setClassName(getActivityContext(),
                    "com.alterel.ui.space.SpaceManagerGuideActivity");
            intent.putExtra("from", source);
            ComponentUtils.startActivity(getActivityContext(), intent);
        }
    }

    /**
     * Posted instead of run inline, so the refresh runs later on mHandler and never inside the
     * current call.
     */
    private void postHeaderRefresh(boolean isJunkTabActive) {
        if (mHandler != null) {
            mHandler.post(new HeaderRefreshRunnable(this, isJunkTabActive));
        }
    }

    private boolean isMainListItemShown() {
        return isMainListItemShowCn();
    }

    private boolean isMainListItemShowCn() {
        // Cloud switch that defaults to true when the section or key is missing.
        return MainCloudSwitch.getBoolean("main_list_item_show_cn", true,
                "common_main_info_section");
    }

    /**
     * mReady must be true before onEventInUiThread handles any tips event, and it is set before
     * the pager and header are built.
     */
    private void startDataLoad() {
        mReady = true;
        initViewPager();
    }

    /**
     * Puts the drawable above the text, at its intrinsic size.
     */
    private void setRedDotIcon(RedDotTextView redDotView, int resId) {
        redDotView.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(resId), null, null);
    }

    /**
     * Decodes the stream with the density of the wechat icon resource.
     */
    public static Bitmap decodeWechatBitmap(Resources res, InputStream is) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, R.drawable.cm_skin_ic_main_page_wechat,
                options);
        // 真正读图片。
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inScaled = true;
        decodeOptions.inDensity = options.inDensity;
        decodeOptions.inTargetDensity = res.getDisplayMetrics().densityDpi;
        return BitmapFactory.decodeStream(is, null, decodeOptions);
    }

    /**
     * mMainHandler is created in onCreate, which always runs before this, so posting on it here is
     * valid.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mMainHandler.postDelayed(new ActivityCreatedRunnable(this), 500);

        mEnterTime = System.currentTimeMillis();
    }

    public void handleActivityLaunch() {
        ShortCutEntryHelper.getInstance().handleActivityLaunch(getMainActivity(),
                getActivityIntent(), mFromSource);
    }

    /**
     * mLoaded becomes true only at the end; until then onResume skips restoreTabState and the
     * used-space check.
     */
    public void startDelayedInit() {
        TaskScheduler.getInstance().post(mStartupRunnable, 9);
        loadNetworkData();
        BaseHelper.handleStartup(AppEnv.getContext(), 410);
        LocalService.onMainStart(AppEnv.getContext());

        loadInternalAd();

        maybeRegisterDoubleClick();

        restoreTabState(false);
        mLoaded = true;
    }

    /**
     * Initialize Services / Background Tasks.
     */
    final void initServicesAndTasks() {
        // The junk data refresh runs here only when the junk scan is off and the list items are
        // shown; mJunkManager was created in onCreate.
        mListItemShown = isMainListItemShown();
        boolean junkTabShown = MainJunkHelper.isJunkScanEnabled();
        mBoostScanEnabled = MainJunkHelper.isBoostScanEnabled();
        if (!junkTabShown && mListItemShown) {
            updateJunkData(false);
        }
        mJunkManager.start();

        registerUpdateListener();

        // For the three listed channel ids, the startup task runs only when network access is
        // allowed; for every other channel it always runs.
        if (100008 != CommendUtils.getChannelId() && 2010000010 != CommendUtils.getChannelId()
                && 2010006237 != CommendUtils.getChannelId()
                || NetworkUtil.isAllowAccessNetwork(AppEnv.getContext())) {
            TaskScheduler.getInstance().post(new StartupTask());
        }

        // Must run before the next onResume compares the pause length with mFastDelay and
        // mSlowDelay.
        updateAnimDurations();

        // Kick off the background tasks.
        initBackgroundTaskA();
        initBackgroundTaskB();
        initBackgroundTaskC();
    }

    public void checkForUpdate() {
        // Update checking is posted only on Android 6.0 (API 23) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TaskScheduler.getInstance().post(new UpdateCheckRunnable(this), 5);
        }
    }

    final void startIdleThread() {
        new WorkerThread().start();
        updateJunkData(false);
    }

    /**
     * Keeps the cleared value in mPrevRedDotPosition, so applyCpuAlertExtras can still tell which
     * CPU dot the user tapped after the click handler cleared it. Clearing an already empty dot
     * keeps the old previous value.
     */
    final synchronized void clearRedDot() {
        if (mRedDotPosition != RedDotPosition.Unknow) {
            mPrevRedDotPosition = mRedDotPosition;
            mRedDotPosition = RedDotPosition.Unknow;
        }
    }

    /**
     * Priority is the enum declaration order, and an equal position also replaces. Example: with
     * MemoryRedDot set, JunkSizeRedDot comes later and replaces it, returning true; a later
     * MemoryOver comes earlier than JunkSizeRedDot and is refused, returning false.
     */
    private synchronized boolean updateRedDotPosition(RedDotPosition pos) {
        boolean changed = false;
        if (pos.ordinal() >= mRedDotPosition.ordinal()) {
            mPrevRedDotPosition = mRedDotPosition;
            mRedDotPosition = pos;
            changed = true;
        }
        return changed;
    }

    public int getFromSource() {
        return mFromSource;
    }

    /**
     * True when there is no activity or it is finishing, so callers can drop UI work.
     */
    final boolean isActivityGone() {
        return (getActivityContext() == null || getActivityContext().isFinishing());
    }

    /**
     * Launch data is read before super.onCreate. mFromSource is taken from the arguments only when
     * the activity has an intent. mNeedSwitchTab starts true when the junk scan is disabled, and
     * it later blocks tips in handleMainEvent unless tips are pending.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mCreatedFlag = true;
        Intent intent = getActivityIntent();
        if (intent != null) {

            if (getArguments() != null) {
                mFromSource = getArguments().getInt(":FROM");
            }

            mDplinkReason = intent.getIntExtra("dplink_reason", 0);
        }
        mJunkManager = new MainJunkHelper(getActivityContext());
        mJunkManager.setFrom(mFromSource);
        mNeedSwitchTab = !MainJunkHelper.isJunkScanEnabled();
        TipsManager.getInstance(getActivityContext()).reset();
        mStartTime = 0;
        super.onCreate(savedInstanceState);

        // Created here on the thread that runs onCreate; postDelayedOnBackground and
        // onActivityCreated depend on it existing.
        mMainHandler = new Handler();
        mMainHandler.postDelayed(new DelayedCreateRunnable(this), 5000);
        mCreated = true;
    }

    /**
     * If network access without informing the user is not allowed, network access is switched off
     * before the background work starts.
     */
    final void initSmartCloud() {
        KCleanCloudManager.notifySmartGetEmergencyFalseSign();

        if (!ServiceConfigManager.getInstanse(AppEnv.getContext())
                .isAllowAccessNetworkDontInform())
            ServiceConfigManager.getInstanse(AppEnv.getContext()).setAllowAccessNetwork(false);

        BackgroundThread.post(new SmartCloudRunnable(this));
    }

    private Intent getActivityIntent() {
        return getActivityContext().getIntent();
    }

    private View findChildView(int resId) {
        return mRootView.findViewById(resId);
    }

    /**
     * Loads with slot value 14; the result arrives through InternalAdCallback.
     */
    private void loadInternalAd() {
        InternalAdLoader.getInstance().loadInternalAd(14, new InternalAdCallback(this), null);
    }

    /**
     * Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK; skipped entirely
     * when internal ads are blocked.
     */
    public void startBatteryDoctor() {
        Context context = AppEnv.getContext();
        if (!InternalAdControl.isBlocked(context)) {
            Intent intent = new Intent();
            intent.setClassName(context,
                    "com.alterel.boost.acc.ui.BatteryDoctorAnimActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void preloadResultPageAd() {
        ResultPagePluginDelegate.getResultPageModule().preLoadResultPageAdData(true, true);
    }

    /**
     * Ad and config preloading happen only when network access is allowed; the internal ad view
     * preload is for the CN build only.
     */
    public void loadNetworkData() {
        if (NetworkUtil.isAllowAccessNetwork(AppEnv.getContext())) {
            preloadAdsAndConfig();
        }
    }

    private void preloadAdsAndConfig() {
        AdDataManager.getInstance().preload();
        if (ConflictCommons.isCNVersion()) {
            InternalAdViewManager.getInstance().preload();
        }
        OnlineConfigLoader.load();
    }

    /**
     * Raises the red dot to JunkSizeRedDot if its priority allows; the junk pre-show runs only
     * below Android 6.0.
     */
    final void onJunkTabClick() {
        updateRedDotPosition(RedDotPosition.JunkSizeRedDot);

        if (!mJunkShown) {
            mJunkShown = true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mJunkManager.preShowJunk(new JunkPreShowCallback(this), 0);
        }
    }

    /**
     * Low-density screens get longer thresholds (1500/2000 ms instead of 800/1000 ms), so a return
     * there counts as fast or slow over a longer time.
     */
    private void updateAnimDurations() {
        boolean isLowDensity = DimenUtils.isLowDensity(AppEnv.getContext());
        if (isLowDensity) {
            mFastDelay = 1500;
            mSlowDelay = 2000;
        } else {
            mFastDelay = 800;
            mSlowDelay = 1000;
        }
    }

    /**
     * Stops the junk scan and pending message 6 before super.onPause and records the pause time
     * that onResume measures against. Stopping the guide animation here also hides the hint text
     * and can advance the guide position.
     */
    @Override
    public void onPause() {

        mJunkManager.pauseJunkScan();

        if (mHandler.hasMessages(6)) {
            mHandler.removeMessages(6);
        }
        super.onPause();

        mPauseTime = System.currentTimeMillis();

        if (mHeaderView != null) {
            mHeaderView.stopFingerAnimation();
        }
        stopGuideAnim();
    }

    /**
     * The new intent replaces the activity's intent so later reads through getActivityIntent see
     * it, then its extras are processed at once.
     */
    public void onNewIntent(Intent intent) {
        if (getActivityContext() != null) {
            getActivityContext().setIntent(intent);
            handleIntentExtras(intent);

            installPendingApk(intent);
        }
    }

    private void installPendingApk(Intent intent) {
        if (intent.getBooleanExtra("isneedinstallapk", false)) {
            ApkUpdateManager.getInstance(getActivityContext()).installApk();
        }
    }

    /**
     * Dots are stripped from the push version, so "5.2.1" is reported as "521". The check-update
     * report falls back to "0" when there is no version; the message-push report sends the
     * stripped value even when it is empty.
     */
    private void handleIntentExtras(Intent data) {
        if (data != null) {
            String value = data.getStringExtra("isCheckUpdate");
            String pushVer = data.getStringExtra("pushversion");
            String pushVerNum = "";
            if (!TextUtils.isEmpty(pushVer)) {
                pushVerNum = pushVer.replace(".", "");
            }
            if (null != value) {
                KInfocClient.getInstance().reportData("cm_push_tap_stat",
                        "type=4&action=0&pushver="
                                + (TextUtils.isEmpty(pushVerNum) ? "0"
                                : pushVerNum) + "&string="
                                + CloudCfgDataWrapper.getCloudStrigVersion());
                BaseHelper.checkUpdate(getActivityContext(), mUpdateCheck);
            }
            if (data.getStringExtra("msgpush") != null) {
                KInfocClient.getInstance().reportData("cm_push_tap_stat",
                        "type=6&action=0&pushver=" + pushVerNum + "&string="
                                + CloudCfgDataWrapper.getCloudStrigVersion());
            }
            // change_tag 0 opens the process manager.
            switch (data.getIntExtra("change_tag", -1)) {
                case 0: {
                    startTargetActivity(ProcessManagerActivityProxy.getActivityCls());
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Reports whether a valid cloud resource card exists, then runs external plugin 11; failures
     * show the plugin_download_failed_message string.
     */
    final void startPluginDownload() {
        new MainPageClickReport().setAction((byte) 30)
                .setHasCloudResource(mCloudResourceState != null && mCloudResourceState.isValid()).report();
        ExternalPluginManager.run(getActivityContext(), 11, new PluginDownloadCallback(this), 0,
                R.string.plugin_download_failed_message, null);
    }

    /**
     * Three outcomes: with notification clean enabled and the command result true, the black list
     * opens; with it disabled, the repeat dialog or guide appears; otherwise the disturb settings
     * open. The close counter is reset only in the first case and increased by one in the others.
     */
    void handleNotificationEntry(Context context) {
        UIConfigManager.getInstanse(context).setAvoidBotherNewFeatureShow(false);
        boolean isFromMainUtils = (Boolean) CommanderManager.invokeCommand(
                1155082, false, (Activity) context);
        boolean isEnterNotification = ServiceConfigManager.getInstanse(
                AppEnv.getContext()).getNotificationCleanEnabled() == 1;
        if (isEnterNotification && isFromMainUtils) {
            NotificationCleanLauncher.getInstance()
                    .startNotificationBlackListActivity(AppEnv.getContext(), 2);
        } else if (!isEnterNotification) {
            showNotificationRepeatDialog(context);
        } else {
            NotificationCleanLauncher.getInstance()
                    .startNotificationDisturbSettingActivity(context, 2);
        }
        if (isEnterNotification && isFromMainUtils) {
            UIConfigManager.getInstanse(context).setIntValue(
                    "main_tools_red_dot_close_counts", 0);
        } else {
            int counts = UIConfigManager.getInstanse(context).getIntValue(
                    "main_tools_red_dot_close_counts", 0);
            UIConfigManager.getInstanse(context).setIntValue(
                    "main_tools_red_dot_close_counts", (counts + 1));
        }
    }

    /**
     * The repeat dialog is marked as shown before it appears, so the guide's own check decides
     * whether it can come back; when it may not appear, the notification guide activity opens
     * instead.
     */
    private void showNotificationRepeatDialog(Context context) {
        if (NotificationCleanGuide.isFeatureEnabled()
                && NotificationCleanGuide.shouldShowRepeatTips()) {
            NotificationCleanGuide.markRepeatTipsShown();
            StrokeAlertDialog agreeAppTips = new StrokeAlertDialog(context)
                    .setTitleRes(com.umeng.umzid.R.string.app_name)
                    .setMessageRes(R.string.notification_clean_repeat_open_tips)
                    .setPositiveButton(context
                                    .getString(R.string.security_scan_protection_check_tip),
                            new OpenNotificationCleanListener(this, context))
                    .setNegativeButton(context.getString(R.string.do_not_open),
                            new CancelNotificationCleanListener(this));
            agreeAppTips.setCanceledOnTouchOutside(true);
            agreeAppTips.setCancelable(true);
            agreeAppTips.show();
            RepeatTipsReport.report();
        } else {
            NotificationCleanLauncher.getInstance()
                    .startNotificationGuideActivity(context,
                            NotificationCleanDefine.FROM_MAIN_TOOLS);
        }
    }

    /**
     * Reporting and pausing the junk scan always happen; everything else, including launching the
     * security screen with request code 12, runs only when OEMConfig.isSafeNotGameButton() is
     * true.
     */
    final void onSecurityTabClick() {
        mSecurityTabShown = true;
        reportTabEvent(3);
        new MainPageClickReport().setAction((byte) 3).setRedDotType(getSecurityTabType()).report();

        mJunkManager.pauseJunkScan();
        if (OEMConfig.isSafeNotGameButton()) {
            mHandler.removeMessages(16);
            mHandler.removeMessages(18);
            mHandler.removeMessages(19);

            // 特别处理SDK的红点，点过之后即清除
            if (mRedDotPosition == RedDotPosition.SecurityVirus
                    || mRedDotPosition == RedDotPosition.SecurityRedDot
                    || mRedDotPosition == RedDotPosition.SecurityNeverForScan
                    || mRedDotPosition == RedDotPosition.SecurityLongTimeNoScan) {
                SecurityClickReport statics = new SecurityClickReport();
                if (mRedDotPosition == RedDotPosition.SecurityVirus) {
                    SecurityTimeWallUtilsProxy.getInstance().clearSecurityMalwareHighlight();
                    statics.setClickType(120);
                    if (SecurityTimeWallUtilsProxy.getInstance().isShowSecurityEventRedDot()) {
                        SecurityClickReport statics2 = new SecurityClickReport();
                        statics2.setClickType(80);
                        statics2.prepare();
                        statics2.report();
                    }
                } else {
                    statics.setClickType(80);
                    if (mRedDotPosition == RedDotPosition.SecurityRedDot) {
                        SecurityRedDotRecorder.onRedDotClick();
                    } else if (mRedDotPosition == RedDotPosition.SecurityNeverForScan) {
                        SecurityRedDotRecorder.onNeverScanClick();
                    } else if (mRedDotPosition == RedDotPosition.SecurityLongTimeNoScan) {
                        ServiceConfigManager.getInstanse(AppEnv.getContext())
                                .updateLongTimeNoSecurityScanRedPosShowCount(0);
                        ServiceConfigManager.getInstanse(AppEnv.getContext())
                                .updateLongTimeNoSecurityScanRedPosClickCount(0);
                        SecurityRedDotRecorder.onLongTimeNoScanClick();
                    }
                }
                // The tab text, icon and animator are switched back to their normal look so the
                // cleared dot no longer shows.
                clearRedDot();
                mRedDotText.setTextColor(getResources().getColor(R.color.tab_button_text_color));
                setRedDotIcon(mRedDotText, R.drawable.cm_skin_ic_main_page_security);
                mRedDotText.setNormal(true);
                if (mSecurityAnimator != null
                        && mSecurityAnimator.getDisplayedChild() != 1) {
                    mSecurityAnimator.setDisplayedChild(1);
                }
                statics.prepare();
                statics.report();
            }
            PlugStat.report(9);
            startTargetActivity(SecurityMainActivityProxy.getActivityCls(), 12);
        }
    }

    /**
     * Memory and CPU red dots are cleared first, so applyCpuAlertExtras reads the tapped dot from
     * mPrevRedDotPosition. The process manager opens with request code 11 only when a MainActivity
     * is present.
     */
    final void onMemoryTabClick() {
        mMemoryTabShown = true;
        reportTabEvent(2);
        new MainPageClickReport().setAction((byte) 2).setRedDotType(getMemoryTabType()).report();

        mJunkManager.pauseJunkScan();
        mHandler.removeMessages(14);
        mHandler.removeMessages(15);
        if (mRedDotPosition == RedDotPosition.MemoryRedDot
                || mRedDotPosition == RedDotPosition.MemoryOver
                || mRedDotPosition == RedDotPosition.CPUabnormal
                || mRedDotPosition == RedDotPosition.CPUTempAbnormal
                || mRedDotPosition == RedDotPosition.CpuTempRedDot) {
            clearRedDot();
        }
        MainActivity act = getMainActivity();
        if (act != null) {
            if (act.isLocalLifeRedDotShown()) {
                new LocalLifeReport().setAction((byte) 1).report();
                act.setLocalLifeRedDotShown(false);
            }
            startTargetActivity(ProcessManagerActivityProxy.getActivityCls(), 11);
        }
    }

    /**
     * Index 1 boost, 2 memory, 3 security, 4 junk; any other index sends nothing. The click point
     * comes from mClickX/mClickY, and both times are in whole seconds, for example
     * 1,700,000,000,000 ms is sent as 1,700,000,000.
     */
    void reportTabEvent(int index) {
        Context c = getContext();
        if (c == null) {
            return;
        }
        TabClickReport stat = null;
        switch (index) {
            case 1:
                stat = new BoostTabClickReport();
                break;
            case 2:
                stat = new MemoryTabClickReport();
                break;
            case 3:
                stat = new SecurityTabClickReport();
                break;
            case 4:
                stat = new JunkTabClickReport();
                break;
            default:
                break;
        }
        if (stat != null) {
            stat.setClickX((int) mClickX).setClickY((int) mClickY)
                    .setScreenWidth(DimenUtils.getScreenWidth(c)).setScreenHeight(DimenUtils.getScreenHeight(c))
                    .setEnterTime((int) (mEnterTime / 1000L))
                    .setClickTime((int) (System.currentTimeMillis() / 1000L))
                    .report();
        }
    }

    /**
     * The page list is reset to only the status header, so index 0 is always the header and any ad
     * goes at index 1.
     */
    private void initHeader() {
        mHeaderView = new NewMainHeaderView(getActivityContext());
        mHeaderViews.clear();
        mHeaderViews.add(mHeaderView);

        scheduleHeaderInit();
        bindHeaderClicks();

        mHeaderScaleLayout = (MainPageAutoScaleLayout) mHeaderView
                .findViewById(R.id.header_main_layout);
        mHeaderScaleLayout.setScale(0.5f, 0, 0.9f);
        mPromptText = (TextView) mHeaderView.findViewById(R.id.prompt_text);
        mBroomIcon = (ImageView) mHeaderView.findViewById(R.id.ic_broom);
        clearTextShadows();
        mHeaderView.setHeaderBgView(mHeaderLayout);
        mHeaderView.setTitleBgImageView(mTitleBgView);
    }

    /**
     * Runs only when the broom icon was found in the header layout.
     */
    private void clearTextShadows() {
        if (mBroomIcon != null) {
            mBroomIcon.setVisibility(View.VISIBLE);
            mTitleLogoView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
            mPromptText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        }
    }

    /**
     * The junk button and the broom share one listener, so both do the same thing.
     */
    private void bindHeaderClicks() {
        JunkBtnClickListener junkListener = new JunkBtnClickListener(this);
        mHeaderView.setOnJunkBtnClickListener(junkListener);
        mHeaderView.setOnBroomClickListener(junkListener);
    }

    /**
     * Goes through postDelayedOnBackground, so the header init waits 10 ms on the background
     * handler and then runs through mMainHandler.
     */
    private void scheduleHeaderInit() {
        postDelayedOnBackground(new HeaderInitRunnable(this), 10L);
    }

    /*
     * Initialize UI components for tabs.
     */
    private void initViewPager() {
        mBtnLayout = (MainBtnRelativeLayout) findChildView(R.id.relativeLayoutBtns);
        mViewPager = (SLViewPager) findChildView(R.id.pager);
        mViewPager.setChildNoNeedScroll(true);
        mViewPager.setOnPageChangeListener(mPageChangeListener);
        mBannerIndicator = (BannerIndicatorView) findChildView(R.id.indicator);
        mAutoStartWarningBtn = (HeadRedBtn) findChildView(R.id.auto_start_guide_warning_icon);
        mAutoGuideTabBtn = (HeadRedBtn) findChildView(R.id.auto_guide_tab_icon);
        mGiftboxText = (TextView) findChildView(R.id.giftbox_lottery_img);

        mAutoStartWarningBtn.reset();
        mAutoGuideTabBtn.reset();
        mGiftboxText.setVisibility(View.GONE);

        MainActivity activity = getMainActivity();
        if (activity != null && !activity.mContentLoaded) {
            activity.loadContent();
        }
        initHeader();

        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mHeaderAdapter = new HeaderPagerAdapter();
        mViewPager.setAdapter(mHeaderAdapter);
    }

    /**
     * Events that arrive before startDataLoad, or while detached, are dropped rather than queued.
     */
    @Override
    public void onEventInUiThread(Event event) {
        // If not attached or header not ready, do nothing.
        if (!isAdded() || !mReady) return;
        if (event == null || !(event instanceof MainTipsEvent)) return;
        handleMainEvent((MainTipsEvent) event);
    }

    /**
     * While a tip is showing, an event without tips data retries after 300 ms. Otherwise the next
     * problem is shown only if canShowTips passes and either no tab switch is needed or tips are
     * pending.
     */
    private void handleMainEvent(MainTipsEvent mainEvent) {
        Activity activity = getActivityContext();
        if (activity == null) {
            return;
        }
        if (!TipsManager.getInstance(activity).checkFrom(mainEvent.getFrom())) {
            return;
        }
        if (mTipsView != null && mTipsView.isShowing() && mainEvent.getTipsData() == null) {
            mTipsView.postDelayed(new DelayedTipsRunnable(this, activity), 300L);
        } else {
            BaseProblem problem = TipsManager.getInstance(activity)
                    .nextProblem();
            if (problem != null && canShowTips()) {
                if (!mNeedSwitchTab || mTipsPending) {
                    showTips(problem);
                }
            }
        }
    }

    /**
     * A WeChat or security tip is held back while the same feature already shows its red dot, so
     * the user doesn't see both.
     */
    private boolean isTipSuppressed(BaseProblem problem) {
        boolean flag = false;
        if (problem instanceof WechatProblem) {
            if (mRedDotPosition == RedDotPosition.WechatRedDot) {
                flag = true;
            } else {
                flag = false;
            }
        } else if (problem instanceof SecurityProblem) {
            if (mRedDotPosition == RedDotPosition.SecurityNeverForScan
                    || mRedDotPosition == RedDotPosition.SecurityRedDot
                    || mRedDotPosition == RedDotPosition.SecurityLongTimeNoScan
                    || mRedDotPosition == RedDotPosition.SecurityVirus) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Refuses when a tip is already showing, the activity is gone or finishing, or TipsManager is
     * disabled or paused.
     */
    boolean canShowTips() {
        Activity activity = getActivityContext();
        return activity != null
                && (mTipsView == null || !mTipsView.isShowing())
                && !ComponentUtils.checkIsFinishing(activity)
                && TipsManager.getInstance(activity).isEnabled()
                && !TipsManager.getInstance(activity).isPaused();
    }

    /**
     * Works out three usage percentages. For system storage the low-memory threshold is removed
     * from the free size, by changing the freeSize of the returned object. Example: 32 GB total, 2
     * GB free, 0.5 GB threshold gives 1.5 GB free, and 30.5 of 32 GB is passed to calcPercentage.
     */
    final void refreshStorageUsage() {
        long cardTotalSize = 0;
        long cardUsedSize = 0;
        mMemoryPercent = getMemoryPercent();
        StorageInfo systemInfo = StorageInfoUtils.getDeviceStorageInfo();
        StorageInfo tmpRemoveInfo = BaseHelper.getRemovableStorageInfo();
        StorageInfo internalSdInfo = null;
        // Internal SD storage is measured only when its data is not the same as the emulated card.
        if (!EmulateSdCardUtils.s_bSdcardDataSame) {
            internalSdInfo = BaseHelper.getInternalSdStorageInfo();
        }

        if (systemInfo != null && 0 != systemInfo.allSize) {
            long threShold = SystemProperties.getLong(
                    "sys.memory.threshold.low", 0);
            long freeMemory = Math.min(systemInfo.freeSize, threShold);
            systemInfo.freeSize = systemInfo.freeSize - freeMemory;
            long tempAllSize = systemInfo.allSize;
            long tempAvailableSize = systemInfo.allSize - systemInfo.freeSize;
            if (tempAllSize != 0) {
                try {
                    mSystemPercent = Commons.calcPercentage(tempAvailableSize, tempAllSize);
                } catch (IllegalArgumentException e) {
                    String message = String.format(
                            "systemInfo.allSize = %s, systemInfo.freeSize = %s",
                            systemInfo.allSize, systemInfo.freeSize);
                    throw new RuntimeException(message);
                }
            }
        }
        if (tmpRemoveInfo != null && 0 != tmpRemoveInfo.allSize) {
            // cardTotalSize and cardUsedSize add up the total and used sizes of the removable and
            // internal cards. The removable card's percentage is worked out before the internal
            // card is added, so at that point it covers only the removable card.
            cardTotalSize += tmpRemoveInfo.allSize;
            cardUsedSize += (tmpRemoveInfo.allSize - tmpRemoveInfo.freeSize);
            if (cardTotalSize != 0) {
                try {
                    mSdcardPercent = Commons.calcPercentage(cardUsedSize, cardTotalSize);
                } catch (IllegalArgumentException e) {
                    String message = String.format(
                            "removeSdcardInfo.allSize = %s, removeSdcardInfo.freeSize = %s",
                            tmpRemoveInfo.allSize, tmpRemoveInfo.freeSize);
                    throw new RuntimeException(message);
                }
            }
        }
        if (internalSdInfo != null && 0 != internalSdInfo.allSize) {
            long tempAllSize = 0;
            long tempUsedSize = 0;
            tempAllSize = internalSdInfo.allSize;
            tempUsedSize = internalSdInfo.allSize - internalSdInfo.freeSize;
            cardTotalSize += tempAllSize;
            cardUsedSize += tempUsedSize;
            if (tempAllSize != 0) {
                try {
                    mInternalPercent = Commons.calcPercentage(tempUsedSize,
                            tempAllSize);
                } catch (IllegalArgumentException e) {
                    String message = String.format(
                            "internalSdInfo.allSize = %s, internalSdInfo.freeSize = %s",
                            internalSdInfo.allSize, internalSdInfo.freeSize);
                    throw new RuntimeException(message);
                }
            }
        }
    }

    /**
     * The fast return type (2) and calls made while a thread is already stored never start a
     * thread; without forceCheck the list must also be set up.
     */
    void updateUsedSpace(final int mode, int forceCheck) {
        if (mode != 2 && mUsedSpaceThread == null && (mListSetUp || forceCheck != 0)) {
            mUsedSpaceThread = new UsedSpaceThread(this, "showUsedSpace", mode);
            mUsedSpaceThread.start();
        }
    }

    final MainActivity getMainActivity() {
        return (MainActivity) getActivityContext();
    }

    /**
     * Counts a tap that did not clear the security dot: the virus dot increases the malware
     * highlight count, the other three security dots the unclicked count.
     */
    public void reportSecurityClick() {
        if (mRedDotPosition == RedDotPosition.SecurityVirus) {
            SecurityTimeWallUtilsProxy.getInstance().incSecurityMalwareHighlightCount();
        } else if (mRedDotPosition == RedDotPosition.SecurityRedDot || mRedDotPosition == RedDotPosition.SecurityNeverForScan || mRedDotPosition == RedDotPosition.SecurityLongTimeNoScan) {
            SecurityTimeWallUtilsProxy.getInstance().increaseSecurityUnClickCount();
        }
    }

    /**
     * Ignored when the fragment is detached. Request codes 10 to 14 set mFromSource to 30 to 34.
     * Codes 11 and 12 are the ones used here to launch the process manager and the security
     * screen; only 10, 11 and 12 are remembered for TipsManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isAdded()) {
            return;
        }
        switch (requestCode) {
            case 10: {
                mFromSource = 30;
                if (null != data) {
                    long advanceSize = data.getLongExtra(
                            ":advance_junk_size", 0);
                    long standardSize = data.getLongExtra(
                            ":standard_junk_size", 0);
                    long jsize = advanceSize + standardSize;
                }
                checkAccessibilityGuide();
                mLastRequestCode = 10;
                break;
            }
            case 11: {
                mFromSource = 31;
                mLastRequestCode = 11;
                break;
            }
            case 12:
                mFromSource = 32;
                mLastRequestCode = 12;
                break;
            case 13:
                mFromSource = 33;
                break;
            case 14: {
                mFromSource = 34;
                break;
            }
            case 15: {
                // Code 15 offers the auto-start dialog when the guide reports it should be shown
                // for that case.
                if (AutoStartGuide.getInstance().shouldGuide(getActivity(), 3)) {
                    AutoStartGuide.getInstance().guideAutoStartWithDialog(
                            getActivity(), (byte) 3);
                }
                break;
            }
            // Codes 17 and 18 are handled the same way, through handleAutoStartResult.
            case 17: {
                handleAutoStartResult(resultCode, data);
                break;
            }
            case 18: {
                handleAutoStartResult(resultCode, data);
                break;
            }
            case 100:
                // An OK result marks the current ad item as no longer available.
                if (resultCode == Activity.RESULT_OK && mAdItem != null
                        && mAdItem.getKsAppAdBaseItem() != null) {
                    mAdItem.getKsAppAdBaseItem().setAdAvail(false);
                }
                break;
            default:
                break;
        }
    }

    private void onCheckerClick() {
        openSpaceManager(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.checker: {
                onCheckerClick();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends the stored stay times as one record, then clears them so the next report starts from
     * zero.
     */
    private void reportStayTime() {
        KInfocClient.getInstance().reportData("cm_fun_stay",
                "main=" + StayTimeInfo.getInstance().getMainTime() + "&junkstd="
                        + StayTimeInfo.getInstance().getJunkStdTime() + "&junkadv="
                        + StayTimeInfo.getInstance().getJunkAdvTime() + "&privacy="
                        + StayTimeInfo.getInstance().getPrivacyTime() + "&task="
                        + StayTimeInfo.getInstance().getTaskTime()
                        + "&uninstall="
                        + StayTimeInfo.getInstance().getUninstallTime() + "&apk="
                        + StayTimeInfo.getInstance().getApkManageTime() + "&move="
                        + StayTimeInfo.getInstance().getApkMoveTime());
        StayTimeInfo.getInstance().clearStayTime();
    }

    /**
     * Start target Activity.
     */
    private void startTargetActivity(Class<?> cls) {
        if (getMainActivity() != null) {
            getMainActivity().mIsExiting = false;
        }
        if (cls != null) {
            Intent intent = new Intent(getActivityContext(), cls);
            if (cls == ProcessManagerActivityProxy.getActivityCls()) {
                applyCpuAlertExtras(intent);
            } else if (cls == JunkManagerActivityProxy.getActivityCls()) {
                intent.putExtra("fromtype", (byte) 0);
            } else if (cls == SecurityMainActivityProxy.getActivityCls()) {
                sSecurityScanTriggered = true;
                intent.putExtra("scan_trigger_src", 1);
            }
            getActivityContext().startActivity(intent);
        }
    }

    private void resetCpuAlertState() {
        mCpuAlertShown = false;
        mCpuClickCount = 0;
    }

    /**
     * Starts the target activity for a result.
     */
    void startTargetActivity(Class<?> cls, final int requestCode) {
        if (getMainActivity() != null) {
            getMainActivity().mIsExiting = false;
        }
        if (cls != null) {
            Intent intent = new Intent(getActivityContext(), cls);
            if (cls == ProcessManagerActivityProxy.getActivityCls()) {
                applyCpuAlertExtras(intent);
                intent.putExtra("clickX", mClickX);
                intent.putExtra("clickY", mClickY);
            } else if (cls == JunkManagerActivityProxy.getActivityCls()) {
                intent.putExtra("SystemPercent", mSystemPercent);
                intent.putExtra("SDCardPercent", mSdcardPercent);
                intent.putExtra("InternalPercent", mInternalPercent);
                intent.putExtra("Ump", mMemoryPercent);
                intent.putExtra("fromtype", (byte) 0);
            } else if (cls == SecurityMainActivityProxy.getActivityCls()) {
                sSecurityScanTriggered = true;
                intent.putExtra("scan_trigger_src", 1);
            } else if (cls == SoftMgrCommonPluginDelegate.getSoftMgrPluginModule().getAppManagerActivityClass()) {
                SoftMgrCommonPluginDelegate.getSoftMgrPluginModule().startFirst(getActivityContext(), 1);
                return;
            }
            getActivityContext().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Reads mPrevRedDotPosition because the tab click cleared the current dot just before.
     * Example: a tap on a CPUabnormal dot after the alert showed clears the dot, then this adds
     * CpuAlert=true and reports the alert click. Both alert fields are reset at the end.
     */
    private void applyCpuAlertExtras(Intent intent) {
        intent.putExtra("from_where", 1);
        if (mPrevRedDotPosition == RedDotPosition.CPUabnormal
                && mCpuAlertShown) {
            intent.putExtra("CpuAlert", true);
            CpuUiUtilsProxy.getCpuUiUtils().setCpuAbnormalMainAlertClick();
        } else if (mPrevRedDotPosition == RedDotPosition.CPUTempAbnormal) {
            CpuUiUtilsProxy.getCpuUiUtils().setTempAbnoamalMainAlertClick();
            if (mCpuAlertShown) {
                intent.putExtra("CpuAlert", true);
                CpuUiUtilsProxy.getCpuUiUtils().setCpuAbnormalMainAlertClick();
            }
        }

        if (mCpuClickCount > 0) {
            mCpuClickCount = 0;
        }
        resetCpuAlertState();
    }

    /**
     * Stops the junk engine and scan, drops all handler work and the cloud observer, sends the
     * daily storage and stay-time reports, and releases update, tips and ad state before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        JunkEngineWrapperProxy.getInstance().setQuited(true);
        CommanderManager.invokeCommandExpNull(2416682, mDummyView);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mJunkManager.stopJunkScan();
        mJunkManager.cancleNotify();
        ServiceConfigManager.getInstanse(AppEnv.getContext()).setCpuTemerature(0, 0);
        unregisterUpdateListener();
        reportStorageUsageIfDue();

        reportStayTime();
        if (mUpdateCheck != null) {
            mUpdateCheck.onDestroy();
            mUpdateCheck = null;
        }
        mStartTime = 0;
        if (mCreated) {
            mCreated = false;
        }
        LocalService.onMainDestroy(getActivityContext());

        mJunkManager.destroy();

        if (PushConfig.isEnabled()) {
            new PushStarter().startPush();
        }
        AppIconImageView.handleWhenActivityDestroy(getActivityContext());

        ResultPagePluginDelegate.getResultPageModule().clearPreloadResultPageAd();
        if (mGuideAnimator != null) {
            mGuideAnimator = null;
        }
        TipsManager.release();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        mAdScheduled = false;
        super.onStart();
    }

    /**
     * The delay runs on the background thread's handler, then the runnable is handed to
     * mMainHandler, so it always runs on the thread that created the fragment.
     */
    public void postDelayedOnBackground(Runnable runnable, long delayMs) {
        BackgroundThread.getHandler().postDelayed(new MainThreadRunnable(runnable), delayMs);
    }

    /**
     * Cached clean data is dropped only when the activity is exiting; festival displays are
     * reported only if they were shown.
     */
    @Override
    public void onStop() {
        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacks(mDelayedRunnable);
        }

        if (getMainActivity() != null && getMainActivity().mIsExiting) {
            CleanDataHolder.getInstance().setData(null);
        }
        if (mFestivalStatusA.isShow) {
            KInfocClient.getInstance().reportData(
                    "cm_festivaldisplay", mFestivalStatusA.getShowDes());
        }
        if (mFestivalStatusB.isShow) {
            KInfocClient.getInstance().reportData(
                    "cm_festivaldisplay", mFestivalStatusB.getShowDes());
        }
        mFirstScrollReport = true;

        super.onStop();
    }

    /**
     * Prefers the memory result from the boost engine and falls back to the phone memory info's
     * own percentage; returns 0 when no memory info exists. A state of 1 also sends a special
     * event report.
     */
    private int getMemoryPercent() {
        int percent = 0;
        IPhoneMemoryInfo info = ProcessInfoHelper.getPhoneMemoryInfo();
        if (info == null) {
            percent = 0;
        } else {
            if (info.getState() == 1) {
                CommanderHelper.reportSpecialEvent();
            }
            ProcessResult result = (ProcessResult) BoostDataManager.getInstance()
                    .getResult(BoostEngine.BOOST_TASK_MEM);
            if (result != null) {
                MemoryInfo memoryInfo = MemoryInfo.newInstance(result.mTotalAvailMem);
                percent = memoryInfo.getPercent();
            } else {
                percent = info.getUsedMemoryPercentage();
            }
        }
        return percent;
    }

    /**
     * The cloud threshold defaults to 80, so without a cloud value a memory use of 85% counts as
     * over and 79% does not.
     */
    private boolean isMemoryOverThreshold() {
        mMemoryPercent = getMemoryPercent();
        int threshold = CloudConfigDataGetter.getIntValue(9,
                "boost_red_dot", "memory_over_show_threshold", 80);
        return mMemoryPercent >= threshold;
    }

    public void onTabReselected() {
    }

    /**
     * Flips tab animators to child 1 when their feature is off or their tab was visited, and
     * resumes the junk scan. mBoostScanEnabled is only refreshed while true, so once false it
     * stays false here.
     */
    private void restoreTabState(boolean fromResume) {
        if (!MainJunkHelper.isJunkScanEnabled()) {
            mJunkManager.stopJunkScan();
            mJunkManager.cancleNotify();
            if (mJunkAnimator != null && mJunkAnimator.getDisplayedChild() != 1) {
                mJunkAnimator.setDisplayedChild(1);
            }
        }
        if (mBoostScanEnabled) {
            mBoostScanEnabled = MainJunkHelper.isBoostScanEnabled();
        }
        if (!mBoostScanEnabled) {
            if (mMemoryAnimator != null
                    && mMemoryAnimator.getDisplayedChild() != 1) {
                mMemoryAnimator.setDisplayedChild(1);
            }
        }
        mJunkManager.resumeJunkScan();

        addDelayedTaskIfNeeded();

        if (mCpuTabShown) {
            if (mCpuAnimator != null && mCpuAnimator.getDisplayedChild() != 1) {
                mCpuAnimator.setDisplayedChild(1);
            }
        }
        if (mSecurityTabShown) {
            if (mSecurityAnimator != null
                    && mSecurityAnimator.getDisplayedChild() != 1) {
                mSecurityAnimator.setDisplayedChild(1);
            }
        }
        if (mReturnPending) {
            mReturnPending = false;
            if (mTipsAnimator != null
                    && mTipsAnimator.getDisplayedChild() != 1) {
                clearRedDot();
                mTipsAnimator.setDisplayedChild(1);
            }
        }
    }

    /**
     * The pause length picks the used-space check only after startDelayedInit has finished; the
     * cooling state is applied only once the header view exists.
     */
    @Override
    public void onResume() {

        updateJunkData(true);

        Activity activity = getActivityContext();
        if (activity != null) {
            TipsManager.getInstance(activity).checkFrom(mLastRequestCode);
        }

        super.onResume();
        Looper.myQueue().addIdleHandler(new MainIdleHandler(this));
        mResumeTime = System.currentTimeMillis();
        BackgroundThread.changePriority(false);
        if (mLoaded) {

            restoreTabState(true);
            // The pause length picks the idle state. Under mFastDelay gives the fast return (2),
            // which skips the used-space scan. Under mSlowDelay gives the slow return (1),
            // otherwise the late return (0). Example: at normal density, a 900 ms pause falls
            // between 800 and 1000 and gives the slow return.
            long elapse = System.currentTimeMillis() - mPauseTime;
            int idleType = (elapse < mFastDelay) ? mIdleFastReturn
                    : ((elapse < mSlowDelay) ? mIdleSlowReturn : mIdleLateReturn);
            updateUsedSpace(idleType, 0);
        }

        if (mHeaderView != null) {

            ServiceConfigManager manager = ServiceConfigManager.getInstanse(AppEnv.getContext());

            if (manager.getCoolingFlagForNewMainHeader()) {
                applyCoolingState(manager);
            } else {
                clearCoolingState(manager);
            }

        }

        boolean isMonitorOn = NotificationServiceUtil.IsNotificationServiceEnable(AppEnv
                .getContext());

        // Hides the auto-start warning when the permission is open and the notification listener
        // is on; the install-age check is skipped whenever the warning button exists.
        if (ServiceConfigManager.getInstanse(getActivityContext()).getAutoStartPermissionOpen() && isMonitorOn
                && (!isInstalledOverDay() || mAutoStartWarningBtn != null)) {
            AutoStartGuide.getInstance().hideWarningIcon(mAutoStartWarningBtn);
        }

        if (isMainActivityHome()) {
            startRotateAnim();
            MainHeadAdHelper.reportHeadAdState(1, 0, 0);
        }
    }

    private boolean isInstalledOverDay() {
        long installTimeOfNotify = ServiceConfigManager.getInstanse(
                AppEnv.getContext()).getFirstInstallTime();
        return System.currentTimeMillis() - installTimeOfNotify > DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Clears the loading flag and counts the attempt. When the helper refuses the ad, the pager
     * goes back to the status header.
     */
    void refreshHeadAd(boolean triggerPreload) {
        mHeadAdLoading = false;
        if (mHeaderViews == null || mHeaderViews.isEmpty()) {
            return;
        }

        mHeadAdIndex++;
        boolean canShowHeadAd = MainHeadAdHelper.canShowHeadAd(mHeadAdIndex, triggerPreload);
        if (!canShowHeadAd) {
            resetHeaderPage();
        } else {
            showHeadAd(triggerPreload);
        }
    }

    /**
     * A new ad replaces any old one at index 1, increases the stored show count, records the show
     * time and selects the last page, so the ad comes into view. A null ad view resets the pager
     * instead.
     */
    private void showHeadAd(boolean triggerPreload) {
        View headAd = MainHeadAdHelper.getHeadAdView(getActivity(), triggerPreload,
                new HeadAdLoadCallback(this, triggerPreload));
        if (headAd == null) {
            resetHeaderPage();
        } else {
            if (mHeaderViews != null) {
                if (mHeaderViews.size() > 1) {
                    mHeaderViews.remove(1);
                }

                int count = ServiceConfigManager.getInstance().getShowMainHeadAdCount() + 1;
                ServiceConfigManager.getInstance().saveShowMainHeadAdCount(count);
                ServiceConfigManager.getInstance().setLastShowMainHeadAdTime(System.currentTimeMillis());

                mHeaderViews.add(headAd);

                MainHeadAdHelper.reportHeadAdState(4, 0, !triggerPreload ? 2 : 1);
                updateBannerIndicators();
                if (mHeaderAdapter != null) {
                    mHeaderAdapter.notifyDataSetChanged();
                }
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(mHeaderViews.size() - 1);
                }
                showIndicator();
            }
        }
    }

    /**
     * Adds indicators until there is one per page; existing ones are never removed. Example: two
     * pages and one indicator gives one new indicator.
     */
    private void updateBannerIndicators() {
        int headerCount = mHeaderViews.size();
        Iterator<View> iterator = mHeaderViews.iterator();
        while (iterator.hasNext()) {
            iterator.next();
            if (mBannerIndicator.getChildCount() < headerCount) {
                mBannerIndicator.addMainTabInicator();
            }
        }
    }

    private void showIndicator() {
        ViewUtils.setVisibility(mBannerIndicator, View.VISIBLE);
    }

    private void hideIndicator() {
        ViewUtils.setVisibility(mBannerIndicator, View.GONE);
    }

    /**
     * Setting the adapter again after removing the ad makes the pager rebuild its pages from the
     * shortened list.
     */
    final void resetHeaderPage() {
        if (mHeaderViews == null || mHeaderAdapter == null || mViewPager == null) {
            return;
        }
        mViewPager.setCurrentItem(1);
        if (mHeaderViews.size() > 1) {
            mHeaderViews.remove(1);
            mViewPager.setAdapter(mHeaderAdapter);
        }
        hideIndicator();
    }

    /**
     * A stored cooling time of 0 means no cooling and shows the plain junk state.
     */
    private void applyCoolingState(ServiceConfigManager manager) {
        if (mHeaderView != null) {
            long coolingTime = manager.getCoolingTimeForNewMainHeader();
            if (coolingTime == 0) {
                mHeaderView.updateJunkState(mHeaderBgView);
            } else {
                updateCoolingState(System.currentTimeMillis() - coolingTime);
            }
        }
    }

    /**
     * Cooling shows for 300,000 ms (five minutes) after it was recorded. A junk warning removes
     * the ad page; otherwise the head ad is refreshed.
     */
    private void updateCoolingState(long timeOffset) {
        if (mHeaderView != null) {
            if (timeOffset < 300000L) {
                mHeaderView.setCoolingState(mHeaderBgView);
            } else {
                mHeaderView.updateJunkState(mHeaderBgView);
            }
            if (mHeaderView.isJunkWarning()) {
                resetHeaderPage();
                MainHeadAdHelper.reportHeadAdState(6, 6, MainHeadAdHelper.toReportCode(mHeadAdLoading));
            } else {
                refreshHeadAd(mHeadAdLoading);
            }
        }
    }

    /**
     * Stops the finger animation, shows the junk state and clears the stored junk-clean flag.
     */
    private void clearCoolingState(ServiceConfigManager manager) {
        if (mHeaderView != null) {
            mHeaderView.stopFingerAnimation();
            mHeaderView.updateJunkState(mHeaderBgView);
            manager.setJunkCleanFlagForNewMainHeader(false);
        }
    }

    private boolean isMainActivityHome() {
        return getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getCurrentTabIndex() == 0;
    }

    /**
     * Posts the result-page ad preload once per start and only when the junk scan is enabled.
     */
    private void addDelayedTaskIfNeeded() {
        if (mAdScheduled) {
            return;
        }
        mAdScheduled = true;
        if (MainJunkHelper.isJunkScanEnabled()) {
            TaskScheduler.getInstance().post(new ResultAdPreloadRunnable(this), 1);
        }
    }

    /**
     * A new tips view is built for each problem; if the view rejects the problem it is discarded,
     * and it is shown only when the container exists.
     */
    void showTips(final BaseProblem problem) {
        if (isTipSuppressed(problem)) {
            return;
        }
        Activity activity = getActivityContext();
        if (activity == null)
            return;

        mTipsView = new MainTipsView(activity);
        mTipsView.setProblem(problem);
        if (!mTipsView.isValid()) {
            mTipsView = null;
        } else {
            mTipsView.setTipsLayoutCallback(new TipsLayoutCallback(this, activity));
            if (mTipsContainer != null) {
                mTipsContainer.setVisibility(View.VISIBLE);
                mTipsContainer.addView(mTipsView);
                mTipsView.show();
            }
        }
    }

    /**
     * Stores the time of this return and increases the stored count used for return tips.
     */
    public void recordReturnSelf() {
        long now = System.currentTimeMillis();
        ServiceConfigManager.getInstance().setReturnSelfInterval(now);
        ServiceConfigManager.getInstance().setReturnTipsMaxShowNumber(
                ServiceConfigManager.getInstance().getReturnTipsMaxShowNumber()
                        + 1);
    }

    /**
     * Needs the tips view, its container, the header and the button layout; the header slides down
     * while the tips slide in.
     */
    final void showHeaderTips() {
        Activity activity = getActivityContext();
        if (activity == null || mTipsView == null || mTipsContainer == null
                || mHeaderView == null || mBtnLayout == null) {
            return;
        }
        mHeaderView.slideDownHeader(activity);
        mBtnLayout.onTipsShown();
        mTipsView.startSlideAnimation(mTipsContainer, new TipsAnimatorListener(this));
    }

    /**
     * The observer is created once and registered again on each call; unregisterUpdateListener
     * removes it in onDestroy.
     */
    private void registerUpdateListener() {
        if (mUpdateListener == null) {
            mUpdateListener = new CloudUpdateObserver(this);
        }
        PushDataClientManager.getInstance().registerObserver(mUpdateListener);
    }

    private void unregisterUpdateListener() {
        if (mUpdateListener != null) PushDataClientManager.getInstance().unregisterObserver(mUpdateListener);
    }

    /**
     * Reports at most once a day, or at once when the stored time is negative; the time is saved
     * before the report is built.
     */
    private void reportStorageUsageIfDue() {
        ServiceConfigManager configManager = ServiceConfigManager
                .getInstanse(AppEnv.getContext());
        if (configManager == null) {
            return;
        }
        long lastUpdateTime = configManager.getLastReportStorageUsageInfoTime();
        if (lastUpdateTime < 0 || System.currentTimeMillis() - lastUpdateTime
                >= DateUtils.DAY_IN_MILLIS) {
            configManager.setLastReportStorageUsageInfoTime(System
                    .currentTimeMillis());
            StorageInfo systemInfo = StorageInfoUtils.getDeviceStorageInfo();
            StorageInfo storage = BaseHelper.getSdcardStorageInfo();
            reportStorageInfo(systemInfo, storage);
        }
    }

    /**
     * Skipped when neither storage is known, or when both are known and both sizes are 0.
     */
    private void reportStorageInfo(StorageInfo systemInfo, StorageInfo sdcard) {
        if (systemInfo == null && sdcard == null) {
            return;
        }
        if (systemInfo != null && sdcard != null && (0 == systemInfo.allSize && 0 == sdcard.allSize)) {
            return;
        }
        StringBuilder info = new StringBuilder();
        info.append("dup=").append(getUsedPercentText(systemInfo));
        info.append("&das=").append(getTotalMbText(systemInfo));
        info.append("&sdup=").append(getUsedPercentText(sdcard));
        info.append("&sdas=").append(getTotalMbText(sdcard));
        KInfocClient.getInstance().reportData("cm_si", info.toString());
    }

    /**
     * Turns the free share into a used share. Example: if calcPercentage gives 25 for the free
     * part, the text is "75"; an unknown or empty storage gives "0".
     */
    private String getUsedPercentText(StorageInfo info) {
        if (info != null && 0 != info.allSize) {
            int percent = 100
                    - Commons.calcPercentage(info.freeSize, info.allSize);
            return Integer.toString(percent);
        }
        return "0";
    }

    /**
     * Integer division by 1024 twice: 32,000,000,000 bytes becomes "30517".
     */
    private String getTotalMbText(StorageInfo info) {
        if (info == null || 0 == info.allSize) {
            return "0";
        }
        return Long.toString(info.allSize / 1024 / 1024);
    }

    private void initBackgroundTaskA() {
        BackgroundThread.post(new FirstBackgroundTask(this));
    }

    private void initBackgroundTaskB() {
        BackgroundThread.post(new SecondBackgroundTask(this));
    }

    private void initBackgroundTaskC() {
        BackgroundThread.post(new ThirdBackgroundTask(this));
    }

    /**
     * Writes the scrolled flag only the first time.
     */
    final void markListScrolled() {
        if (!UIConfigManager.getInstanse(getActivityContext())
                .isMainListScrolled()) {
            UIConfigManager.getInstanse(getActivityContext())
                    .setMainListScrolled(true);
        }
    }

    final void reportFirstScroll() {
        if (mFirstScrollReport) {
            mFirstScrollReport = false;
            new ListScrollReport().setAction(1).report();
        }
    }

    /**
     * Posted only outside the CN build and only until the double-click report flag is set.
     */
    private void maybeRegisterDoubleClick() {
        if (!ConflictCommons.isCNVersion()
                && !UIConfigManager.getInstanse(AppEnv.getContext())
                .isREPORT_AD_DOUBLECLICK()) {
            TaskScheduler.getInstance().post(new DoubleClickCheckRunnable(this), 9);
        }
    }

    /**
     * indexOfCard returns -1 when there is no card; otherwise the list jumps to the item just
     * after it.
     */
    public void scrollToNextItem() {
        int indexOfCard = mListAdapter.indexOfCard();

        if (indexOfCard != -1) {
            mListView.setSelection(indexOfCard + 1);
        }
    }

    /**
     * Refreshes the list-item switch before the header refresh reads it.
     */
    void updateJunkData(boolean async) {
        mListItemShown = isMainListItemShown();
        postHeaderRefresh(async);
    }

    /**
     * Acts only on an OK result whose permission_open_result extra is 1; a missing extra reads as
     * 2 and is ignored.
     */
    private void handleAutoStartResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data.getIntExtra("permission_open_result", 2) == 1) {
            ServiceConfigManager.getInstanse(
                    AppEnv.getContext()).setAutoStartPermissionOpen(true);
            if (!isInstalledOverDay() || mAutoStartWarningBtn != null) {
                AutoStartGuide.getInstance().hideWarningIcon(
                        mAutoStartWarningBtn);
            }
        }
    }

    /**
     * Tab type for the memory click report: 1 memory dot, 3 over threshold, 4 CPU abnormal, 5 CPU
     * temperature abnormal, 6 CPU temperature dot, 2 otherwise.
     */
    private int getMemoryTabType() {
        switch (mRedDotPosition) {
            case MemoryRedDot:
                return 1;
            case MemoryOver:
                return 3;
            case CPUabnormal:
                return 4;
            case CPUTempAbnormal:
                return 5;
            case CpuTempRedDot:
                return 6;
            default:
                return 2;
        }
    }

    /**
     * Tab type for the security click report: 3 virus, 1 for the other security dots, 2 otherwise.
     */
    private int getSecurityTabType() {
        switch (mRedDotPosition) {
            case SecurityVirus:
                return 3;
            case SecurityRedDot:
            case SecurityNeverForScan:
            case SecurityLongTimeNoScan:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * The stored count is written only when it is 0, so after the first return it stays at 1 and
     * enterCount becomes 2.
     */
    private void checkAccessibilityGuide() {
        // 主界面首次从二级垃圾进入,析出无障碍权限引导;
        int junkLevelTwoEnterCount = UIConfigManager.getInstanse(AppEnv.getContext())
                .getToMainActFromLevelTwoJunkCount();
        int enterCount;
        if (0 == junkLevelTwoEnterCount) {
            UIConfigManager configManager = UIConfigManager.getInstanse(AppEnv.getContext());
            enterCount = junkLevelTwoEnterCount + 1;
            configManager.setToMainActFromLevelTwoJunkCount(enterCount);
        } else {
            // Any later return counts past 1, so the guide runs on the first one only.
            enterCount = junkLevelTwoEnterCount + 1;
        }
        // The accessibility guide is posted two seconds later, and only if the accessibility
        // permission of type 3 is not granted.
        if (1 == enterCount && !AccessibilityPluginDelegate.getAccessibilityModule()
                .checkPermissionStateByType(getContext(), 3)) {
            mHandler.postDelayed(new AccessibilityGuideRunnable(this), 2 * 1000);
        }
    }

    /**
     * Sets the minimum header height once, to buttons plus title, which is what the ratio formulas
     * above assume, then restores the header to full height and full scale.
     */
    public void resetScrollPosition() {
        //to resume the list position
        if (mListView != null) {
            mListView.setSelection(0);

            if (mListView.getMinHeaderHeight() == 0) {
                mListView.setMinHeaderHeight(mBtnLayout.getHeight() + mTitleHeight);
            }
            mListView.setHeaderHeight(mHeaderMaxHeight);
            updateHeaderScroll(mHeaderMaxHeight);
        }
    }

    /**
     * Each time the fragment becomes visible, the boost card and header background are refreshed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            runOnUiHeader();

            refreshHeader();
        }
    }

    public void refreshHeader() {
        if (mHeaderView != null) {
            mHeaderView.updateActivityBackground();
        }
    }

    /**
     * Does nothing until the boost card exists.
     */
    private void runOnUiHeader() {
        if (mBoostCard != null) {
            getActivityContext().runOnUiThread(new BoostCardUpdateRunnable(this));
        }
    }

    /**
     * Three states: cleaning due (size text only when the size is positive), memory over the
     * threshold (red icon with the used percent) or the normal text.
     */
    final void updateBoostCard() {
        if (BoostStateHelper.isBoostCleanDue()) {
            String boostAppSizeText = "";
            if (BoostStateHelper.getBoostCleanSize() > 0) {
                boostAppSizeText = SizeUtil.formatSize2MBForInt(BoostStateHelper.getBoostCleanSize());
            }
            mBoostCard.setContent(R.drawable.img_6six_icon_boost_normal, getString(R.string.processes),
                    getString(R.string.process_clean_sub, boostAppSizeText), true);
        } else {
            if (isMemoryOverThreshold()) {
                mBoostCard.setContent(R.drawable.img_6six_icon_boost_red, getString(R.string.processes),
                        getString(R.string.main_boost_tab_desc_red_dot, BoostStateHelper.getUsedMemoryPercent()) + "%", false);
            } else {
                mBoostCard.setContent(R.drawable.img_6six_icon_boost_normal, getString(R.string.processes),
                        getString(R.string.process_sub), true);
            }
        }
    }

    //------add autoGuide tab for recommend apps------

    public void loadRecommendTips() {
        boolean enable = CloudConfigDataGetter.getBooleanValue(9,
                "mainpage_recommend_tip", "switch", true);
        String cloudCfg = CloudConfigDataGetter.getStringValue(9,
                "mainpage_recommend_tip", "list", "2,1,3");
        if (!enable || StringUtil.isNullOrEmpty(cloudCfg)) {
            return;
        }

        String[] arrays = cloudCfg.split(",");
        if (arrays == null || arrays.length == 0) {
            return;
        }

        List<String> list = Arrays.asList(arrays);
        if (list == null || list.size() == 0) {
            return;
        }

        for (String key : list) {
            if (StringUtil.isNullOrEmpty(key))
                break;

            if ("2".equals(key) && AppStateUtil.isGameTabEnabled() && isTabAvailable(MAIN_TAB.GAME)) {
                mGuideTabs.add(MAIN_TAB.GAME);
                mGuideTexts.add(R.string.guide_game_tip);
                mGuideIcons.add(R.drawable.icon_guide_game);
            }

            if ("1".equals(key) && AppStateUtil.isVideoTabEnabled() && isTabAvailable(MAIN_TAB.VIDEO)) {
                mGuideTabs.add(MAIN_TAB.VIDEO);
                mGuideTexts.add(R.string.guide_video_tip);
                mGuideIcons.add(R.drawable.icon_guide_video);
            }

            if ("3".equals(key) && AppStateUtil.isNewsTabEnabled() && isTabAvailable(MAIN_TAB.NEWS)) {
                mGuideTabs.add(MAIN_TAB.NEWS);
                mGuideTexts.add(R.string.guide_news_tip);
                mGuideIcons.add(R.drawable.icon_guide_news);
            }

        }
    }

    /**
     * Returns without network access or when a hint was shown less than a second ago. The stored
     * position is wrapped onto the tabs; example: position 4 with three tabs picks index 1.
     */
    public void showRecommendGuide() {

        if (!NetworkUtil.isNetworkAvailable(HostHelper.getAppContext()))
            return;

        if (mGuideTipShownTime != 0) {
            if (System.currentTimeMillis() - mGuideTipShownTime < (1000)) {
                return;
            }
        }

        //load tips
        if (mGuideTabs != null)
            mGuideTabs.clear();
        if (mGuideTexts != null)
            mGuideTexts.clear();
        if (mGuideIcons != null)
            mGuideIcons.clear();

        loadRecommendTips();

        if (mGuideTabs == null || mGuideTabs.size() == 0) {
            return;
        }
        int size = mGuideTabs.size();

        //get tab index
        mGuideTipPos = ServiceConfigManager.getInstance().getHomeAutoGuideTipPos();
        int tabindex = mGuideTipPos % size;

        String tips = null;
        int icon = 0;
        if (tabindex < size && tabindex >= 0) {
            mGuideTab = mGuideTabs.get(tabindex);
            tips = getResources().getString(mGuideTexts.get(tabindex));
            icon = mGuideIcons.get(tabindex);
        }

        // The button and its shake appear only when a tab was picked, because icon stays 0
        // otherwise.
        if (icon != 0) {
            mAutoGuideTabBtn.setGiftBtnImage(icon);
            mAutoGuideTabBtn.setVisibility(View.VISIBLE);
            startRotateAnim();
        }

        if (tips != null) {
            showGuideText(tips);
        }

        reportTabShown(mGuideTab);

        mAutoGuideTabBtn.setOnBtnClickListener(new GuideBtnClickListener(this));

        mGiftboxText.setOnClickListener(new GuideTextClickListener(this));
    }

    /**
     * Switches to the guided tab, stops the guide (which can advance the rotation), then reports
     * the click.
     */
    final void clickAutoGuideTip() {
        if (mGuideTab != null) {
            MainActivity activity = getMainActivity();
            if (activity != null) {
                activity.switchToTab(mGuideTab);
                stopGuideAnim();
                reportTabClick(mGuideTab);
            }
        }
    }

    /**
     * The hint hides itself five seconds later through mGuideTipRunnable on the background thread;
     * the show time starts the one-second limits.
     */
    private void showGuideText(String text) {
        if (mGiftboxText != null) {
            mGiftboxText.setText(text);
            mGiftboxText.setVisibility(View.VISIBLE);
            mGuideTipShownTime = System.currentTimeMillis();

            BackgroundThread.postDelayed(mGuideTipRunnable, 5000L);
        }
    }

    /**
     * Tab codes: VIDEO 1, GAME 2, NEWS 3, with 1 for anything else.
     */
    private void reportTabShown(MAIN_TAB guideTab) {
        byte tabCode = 1;
        if (MAIN_TAB.VIDEO == guideTab) {
            tabCode = 1;
        } else if (MAIN_TAB.GAME == guideTab) {
            tabCode = 2;
        } else if (MAIN_TAB.NEWS == guideTab) {
            tabCode = 3;
        }

        MainGuideTipUtils.reportTabClick(tabCode, (byte) 1, 0);
    }

    /**
     * Also reports whether the hint text was visible at the moment of the click.
     */
    private void reportTabClick(MAIN_TAB guideTab) {

        byte tabCode = 1;
        int isShowText = mGiftboxText.getVisibility() == View.VISIBLE ? 1 : 0;

        if (MAIN_TAB.VIDEO == guideTab) {
            tabCode = 1;
        } else if (MAIN_TAB.GAME == guideTab) {
            tabCode = 2;
        } else if (MAIN_TAB.NEWS == guideTab) {
            tabCode = 3;
        }
        MainGuideTipUtils.reportTabClick(tabCode, (byte) 2, isShowText);
        MainActionReport.report((byte) 5, tabCode, 0, (byte) 0, (byte) 1);
    }

    public boolean isTabAvailable(MAIN_TAB mainTab) {
        MainActivity activity = getMainActivity();
        boolean available = false;

        if (activity != null) {
            available = activity.hasTab(mainTab);
        }

        return available;
    }

    /**
     * Marks the guide paused, cancels the pending hide, stops the shake and may advance to the
     * next tab.
     */
    private void stopGuideAnim() {
        mGuideTipPaused = true;

        if (mGuideTipRunnable != null) {
            BackgroundThread.removeTask(mGuideTipRunnable);
        }

        stopRotateAnim();

        advanceGuideTipPos();
    }

    /**
     * The pending shake is removed first; the rotation is reset and the animator cancelled only
     * while the button is visible and the animation runs.
     */
    public void stopRotateAnim() {
        if (mGuideShakeRunnable != null) {
            BackgroundThread.removeTask(mGuideShakeRunnable);
        }
        if (mAutoGuideTabBtn != null && mAutoGuideTabBtn.getVisibility() == View.VISIBLE) {

            if (mGuideAnimator != null && mGuideAnimator.isRunning()) {
                mAutoGuideTabBtn.clearAnimation();
                mAutoGuideTabBtn.setRotation(0);
                mGuideAnimator.cancel();
            }
        }
    }

    /**
     * Advances only when a hint was shown at least a second ago, then clears the show time so one
     * showing moves the position once. Example: position 2 with three tabs becomes 3 and is stored
     * as 0.
     */
    final void advanceGuideTipPos() {
        if (mGiftboxText != null) {
            mGiftboxText.setVisibility(View.GONE);
        }
        if (mGuideTabs != null && mGuideTabs.size() != 0 && mGuideTipShownTime != 0
                && System.currentTimeMillis() - mGuideTipShownTime >= (1000)) {
            mGuideTipPos++;
            ServiceConfigManager.getInstance().setHomeAutoGuideTipPos(mGuideTipPos % mGuideTabs.size());
            mGuideTipShownTime = 0;
        }
    }

    /**
     * Runs only while the button is visible. The animator is built once: it swings to 30 and -30
     * degrees, then to 20 and -20, over 800 ms, with a repeat count of 2 in reverse mode, so the
     * swing plays three times.
     */
    public void startRotateAnim() {
        if (mAutoGuideTabBtn != null && mAutoGuideTabBtn.getVisibility() != View.GONE && mAutoGuideTabBtn.getVisibility() != View.INVISIBLE) {

            if (mGuideAnimator == null) {
                mGuideAnimator = ObjectAnimator.ofFloat(mAutoGuideTabBtn, "rotation", 0F, 30.0F, 0F, -30F, 0F, 20F, 0F, -20F, 0F);
                mGuideAnimator.setDuration(800);
                mGuideAnimator.setRepeatMode(ValueAnimator.REVERSE);
                mGuideAnimator.setRepeatCount(2);
                mGuideAnimator.setInterpolator(new AccelerateInterpolator());
                mGuideAnimator.addListener(new GuideAnimatorListener(this));
            }
            mGuideAnimator.start();
            mGuideTipPaused = false;
        }
    }

    private class WorkerThread extends Thread {
        @Override
        public void run() {
        }
    }

    /**
     * Wraps a runnable so the background thread only schedules it and mMainHandler runs it.
     */
    private class MainThreadRunnable implements Runnable {
        private Runnable runnable;

        MainThreadRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            mMainHandler.post(runnable);
        }
    }

    /**
     * Pages are the views in mHeaderViews themselves, so isViewFromObject is a plain identity
     * check.
     */
    private class HeaderPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mHeaderViews.get(position));
            return mHeaderViews.get(position);
        }

        @Override
        public int getCount() {
            return mHeaderViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page's own view, which may no longer be in the list after an ad was replaced.
            container.removeView((View) object);
        }

        /** A replaced ad page is gone, so notifyDataSetChanged swaps in the new one. */
        @Override
        public int getItemPosition(Object object) {
            int position = mHeaderViews.indexOf(object);
            return position < 0 ? POSITION_NONE : position;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Started by initServicesAndTasks through TaskScheduler. It handles the launch intent's
     * extras, starts services, fixes the launcher shortcut once, clears market config once a day,
     * and sets the market user agent only on Wi-Fi with a usable WebView.
     */
    private class StartupTask extends BaseRunnable {
        public StartupTask() {
        }

        @Override
        public void run() {
            Intent intent = getActivityContext().getIntent();
            handleIntentExtras(intent);
            installPendingApk(intent);

            LabelNameUtil.getInstance().init();

            PermanentService.start(AppEnv.getContext());

            BaseHelper.handleStartup(AppEnv.getContext(), 1);

            if (!ServiceConfigManager
                    .getInstanse(AppEnv.getContext())
                    .getAllowFixShortcutAtServiceStart()) {

                String packName = LauncherUtil.getInst().getCurrentLauncherName(false);
                // The shortcut work runs only on a first launch on a launcher found for the first
                // time.
                if (!(TextUtils.isEmpty(packName)) && LocalStorage.isFirstLaunch()
                        && LauncherUtil.getInst().isFirstStartOnLauncher(packName) == 1) {
                    try {
                        if (OEMConfig.isSupportOneTap()) {
                            IBoostModule boostModule = (IBoostModule) CommanderManager.invokeCommandExpNull(2277491);
                            if (boostModule != null) {
                                boostModule.createShortcut(true);
                            }
                            ServiceConfigManager.getInstanse(AppEnv.getContext()).setOnetapCreateOnMain(true);
                        }
                        LauncherUtil.getInst().haveStartedOnThisLauncher();
                        LocalStorage.getInstance().setLaunched();
                        LauncherUtil.getInst().setFixLauncherState(packName, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The flag is set whatever happened above, so this block runs only once per
                // install.
                ServiceConfigManager.getInstanse(AppEnv.getContext())
                        .setAllowFixShortcutAtServiceStart();
            }

            boolean marketSwitch = MarketShowPolicy.isShow_MARKET_PICKS();
            BaseTracer.DEBUG = PackageUtils.isSelfDebuggable(AppEnv
                    .getContext());

            //reset last_save_time
            if (LocalStorage
                    .isExpiredStrict("config_last_save_time")
                    && marketSwitch) {
                MarketConfigCache.clear();
                LocalStorage
                        .setExpiredStrict(
                                "config_last_save_time",
                                DateUtils.DAY_IN_MILLIS);
            }

            boolean webViewProbablyCorrupt = KDBUtils
                    .isWebViewProbablyCorrupt(AppEnv.getContext());

            if (marketSwitch
                    && NetworkUtil.isWifiNetworkUp(AppEnv.getContext())
                    && !webViewProbablyCorrupt) {
                MarketHttpConfig.initUserAgent();
            }
        }
    }

    /**
     * The declaration order is the red-dot priority used by updateRedDotPosition: a later constant
     * replaces an earlier one, never the reverse.
     */
    enum RedDotPosition {
        Unknow,
        MemoryRedDot,
        GiftBox,
        AppLock,
        NewsReddot,
        MsgBox,
        MemoryOver,
        SecurityRedDot,
        CPUabnormal,
        CPUTempAbnormal,
        JunkRedDot,
        SecurityVirus,
        CpuTempRedDot,
        GiftBoxAd,
        AppUpgrade,
        JunkSizeRedDot,
        SecurityNeverForScan,
        SecurityLongTimeNoScan,
        NewsFind,
        MainTips,
        WechatRedDot,
        JunkUpdateRedDot
    }
}
