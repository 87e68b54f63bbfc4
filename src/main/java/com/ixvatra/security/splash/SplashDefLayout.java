/*
 * Shows a start page with the privacy policy and user agreement, or skips it, and hands off to the
 * host once the user accepts. start reads a stored flag: if set, the page is inflated and its logo
 * runs slideLogoUp, slideLogoDown, fadeInPage; if not, acceptAndEnter runs at once. Acceptance,
 * from the button, a left swipe or message 10001, clears the show flags, records EULA consent,
 * reports events and runs NextPageRunnable to pass the bundle to the SplashCallback. The home and
 * back keys remove pending posts of that runnable, and the home key also reports onCancel.
 */
package com.ixvatra.security.splash;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alterel.configmanager.AppConfig;
import com.alterel.hpcommonlib.utils.CMBaseReceiver;
import com.alterel.hpcommonlib.utils.CmBroadcastManager;
import com.alterel.base.util.system.DimenUtils;
import com.alterel.hpsharelib.base.util.system.PhoneOSUtil;
import com.alterel.hpsharelib.configmanager.UIConfigManager;
import com.alterel.hpsharelib.launcher.SettingsLauncher;
import com.alterel.hpsharelib.oeam.OEMDistributeControl;
import com.alterel.hpsharelib.performance.appboot.AppBootManager;
import com.alterel.kinfoc.InfocReporter;
import com.alterel.util.CMLogUtils;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.LaunchState;
import com.ixvatra.security.boot.SplashTracker;
import com.ixvatra.security.main.widget.SpeedUpWatchView;
import com.yh.android.cooler.R;

public class SplashDefLayout extends RelativeLayout implements View.OnClickListener, SplashView {
    /**
     * Report table for privacy page impressions and clicks, used by reportPrivacyClick.
     */
    private static final String PRIVACY_CHECK = "cm_privacy_policy";
    private RelativeLayout startPageBigLayout;
    private boolean showWelcome = false;
    private int lastViewPager = 0;
    private long delayMillis = 500;
    /**
     * Set by setISplashCallback; while null, NextPageRunnable and HomeKeyReceiver skip notifying
     * the host.
     */
    SplashCallback callback = null;
    /**
     * Bundle given to start; NextPageRunnable adds its keys to it, creating one if it is null.
     */
    Bundle savedBundle = null;
    /**
     * Runs acceptAndEnter for message 10001, and its removeCallbacks on finishRunnable is how
     * cancelFinish and acceptAndEnter drop a pending hand-off.
     */
    private Handler handler = new SplashHandler(this);
    private Drawable channelIcon = null;
    private String channelName = "";
    private CfgChannel channel = CfgChannel.CfgCommon;
    private final long timeoutMillis = 1000;
    /**
     * Id that SplashHandler maps to acceptAndEnter; onDestroy removes queued messages with it.
     */
    private final int splashMessageId = 10001;
    /**
     * Written by NextPageRunnable as the main activity show count plus one.
     */
    int launchCount = 0;
    int startActivityType = 0;
    boolean isFirstIn = false;
    private int tapCount = 0;
    private int retryCount = 0;
    private int alpha = 255;
    private int animState = 0;
    private Bitmap logoBitmap = null;
    private ImageView logoImage = null;
    private Bitmap backgroundBitmap = null;
    private GestureDetector gestureDetector = null;
    Context context = null;
    /**
     * Set by SwipeGestureListener on the first qualifying swipe so later scrolls and flings do not
     * accept again.
     */
    boolean hasSwiped = false;
    private boolean isClosing = false;
    /**
     * Registered in init and unregistered in onDestroy.
     */
    private final CMBaseReceiver homeKeyReceiver = new HomeKeyReceiver(this);
    private GestureDetector.OnGestureListener gestureListener = new SwipeGestureListener(this);
    private RelativeLayout logoLayout = null;
    private Button experienceButton = null;
    private TextView userAgreementView = null;
    private TextView privacyPolicyView = null;
    private TextView agreeView = null;
    private RelativeLayout startPageLayout = null;
    private final int requestCodeA = 100008;
    private final int requestCodeB = 2010006681;
    /**
     * Shared hand-off step, run directly by acceptAndEnter and by inflatePrivacyLayout when
     * inflation fails.
     */
    private Runnable finishRunnable = new NextPageRunnable(this);
    private SpeedUpWatchView speedUpWatchView = null;

    private enum CfgChannel {
        CfgCommon,
        CfgCooperate,
        CfgFirstPublish
    }

    /**
     * Field initializers run after super returns and before init, so handler, homeKeyReceiver and
     * gestureListener already exist when init uses them.
     */
    public SplashDefLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // The detector must exist before any touch, since onInterceptTouchEvent calls it without a
        // null check.
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        registerHomeKeyReceiver();
        resolveChannel();
        checkPermissionAndDeviceId();
    }

    /**
     * Registers through CmBroadcastManager with the application context; onDestroy unregisters
     * from the manager obtained with the view's application context.
     */
    private void registerHomeKeyReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        CmBroadcastManager manager = CmBroadcastManager.getInstance(AppEnv.getAppContext());
        manager.registerReceiver(this.homeKeyReceiver, filter);
    }

    /**
     * Removes only queued posts of finishRunnable; a hand-off already running and queued message
     * 10001 are untouched. Called by the back key and HomeKeyReceiver.
     */
    final void cancelFinish() {
        this.handler.removeCallbacks(this.finishRunnable);
    }

    /**
     * A null bundle keeps the defaults; the fromType read here may still be replaced with 90 by
     * NextPageRunnable.
     */
    private void readArguments(Bundle bundleExtra) {
        if (bundleExtra != null) {
            this.fromType = bundleExtra.getInt(":FROM", 0);
            this.lastViewPager = bundleExtra.getInt(":last_vp", 0);
            this.showWelcome = bundleExtra.getBoolean("ExtraByIsShowWelcome", false);
        }
    }

    /**
     * From code of this launch, read from :FROM and passed back in the hand-off bundle.
     */
    int fromType = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.gestureDetector != null) {
            return this.gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * The clickable page takes the touches, so the swipe detector watches them here and leaves
     * them to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels any pending hand-off but still reaches the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            cancelFinish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The ad splash may follow only on a later launch, never right after the first launch's
     * privacy page.
     */
    public static boolean canShowSplash() {
        return !LaunchState.isFirstLaunch();
    }

    /**
     * Reads the consent flag that setUserAllowEULA writes to UIConfigManager; HomeKeyReceiver
     * checks it before reacting.
     */
    public static boolean isEulaAgreed() {
        return UIConfigManager.getInstanse(AppEnv.getAppContext().getApplicationContext()).isEULAAgreed();
    }

    /**
     * An icon with a name gives CfgCooperate, an icon alone CfgFirstPublish, no icon CfgCommon;
     * called from init while channelIcon is still null.
     */
    private void resolveChannel() {
        if (this.channelIcon != null && !TextUtils.isEmpty(this.channelName)) {
            this.channel = CfgChannel.CfgCooperate;
        } else if (this.channelIcon != null && TextUtils.isEmpty(this.channelName)) {
            this.channel = CfgChannel.CfgFirstPublish;
        } else {
            this.channel = CfgChannel.CfgCommon;
        }
    }

    /**
     * Starts ConfigFlagRunnable only when storage access is available, the device id selects this
     * device, and the SplashingIsCopyHftolc flag is still false.
     */
    private void checkPermissionAndDeviceId() {
        Context context = AppEnv.getAppContext();
        // Below API 23 permissions are granted at install. From 23 on, both storage permissions
        // must be granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            ContentResolver cr = AppEnv.getAppContext().getContentResolver();
            String androidId = null;
            if (cr != null) {
                androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
            }
            // Devices without an android_id, or whose last character is below '8', are included
            boolean restriction = true;
            if (!TextUtils.isEmpty(androidId)) {
                // The comparison is by char code, so an id ending in '9' or in any letter is
                // excluded and one ending in '3' is included.
                char lastChar = androidId.charAt(androidId.length() - 1);
                if (lastChar >= '8') {
                    restriction = false;
                }
            }
            if (restriction) {
                boolean isSplashingIsCopied = AppConfig.getInstance(AppEnv.getApplication().getApplicationContext()).isSplashingIsCopyHftolc();
                // Once the flag reads true, later layouts skip the thread.
                if (!isSplashingIsCopied) {
                    new Thread(new ConfigFlagRunnable(this)).start();
                }
            }
        }
    }

    /**
     * With 11 and 0 it reports "open=0&eulacheck=11&eulabutton=0" to the cm_xiaofuction table.
     */
    private void reportEulaCheck(int eulacheck, int eulabutton) {
        StringBuilder sb = new StringBuilder();
        sb.append("open=0");
        sb.append("&");
        sb.append("eulacheck=");
        sb.append(eulacheck);
        sb.append("&");
        sb.append("eulabutton=");
        sb.append(eulabutton);
        InfocReporter.getInstance().reportData("cm_xiaofuction", sb.toString());
    }

    /**
     * Accepts the EULA and hands off; reached from start when no page is shown, from the
     * experience button, from a left swipe and from message 10001.
     */
    final void acceptAndEnter() {
        // The start-page flag cleared here is the one shouldShowPrivacy reads through
        // isCmStartPageShowSplashDefFlag.
        AppConfig.getInstance(this.context).clearCmLiteShowSplashDefFlag();
        AppConfig.getInstance(this.context).clearCmStartPageShowSplashDefFlag();
        AppBootManager.recordSplashDefActivityFirstEnter();
        setUserAllowEULA(true);
        reportEulaCheck(11, 0);
        // startActivityType 1 reports check code 19; any other value reports 11.
        if (this.startActivityType == 1) {
            reportEulaCheck(19, 0);
        } else {
            reportEulaCheck(11, 0);
        }
        AppConfig appConfig = AppConfig.getInstance(this.context);
        // A first launch clears the first-launch flag; any other launch clears the version-upgrade
        // flag instead.
        if (LaunchState.isFirstLaunch()) {
            appConfig.setFirstLaunch(false);
        } else {
            appConfig.setVersionUpgrade(false);
        }
        appConfig.setAllowedReportInfo(true);
        // Dropping a queued copy first and then running the runnable now makes the hand-off happen
        // on this call rather than again later.
        this.handler.removeCallbacks(this.finishRunnable);
        this.finishRunnable.run();
    }

    /**
     * Writes consent both to UIConfigManager, which isEulaAgreed reads, and to AppConfig.
     */
    public void setUserAllowEULA(boolean checked) {
        UIConfigManager.getInstanse(AppEnv.getAppContext().getApplicationContext()).setUserAllowEULA(checked);
        AppConfig.getInstance(AppEnv.getAppContext()).setUserHasAllowEula(checked);
    }

    /**
     * True only when the stored start-page flag is set; that case is also reported as an
     * impression, operation 1 with item 0.
     */
    private boolean shouldShowPrivacy() {
        if (isPrivacyPageDisabled()) {
            CMLogUtils.w("SplashDefLayout", "oem false 不显示隐私协议");
            return false;
        }
        boolean showPrivacyPage = AppConfig.getInstance(this.context).isCmStartPageShowSplashDefFlag();
        if (!showPrivacyPage) {
            return false;
        }
        reportPrivacyClick(1, 0);
        return true;
    }

    public static boolean isPrivacyPageDisabled() {
        CMLogUtils.w("SplashDefLayout", "startPagePrivacyEnable " + OEMDistributeControl.isStartPagePrivacyEnable());
        return false;
    }

    /**
     * Reads the arguments before inflating so fromType and lastViewPager are set first, and tells
     * SplashTracker the privacy page is shown.
     */
    private void restoreState(Bundle savedInstanceState) {
        SplashTracker.getInstance().onPrivacyPageShow();
        readArguments(savedInstanceState);
        inflatePrivacyLayout(this.context);
    }

    private void inflatePrivacyLayout(Context context) {
        // A null context returns with nothing inflated and no hand-off.
        if (context == null) {
            return;
        }
        try {
            LayoutInflater.from(context).inflate(R.layout.start_page_privacy_layout, this);
        } catch (Exception e) {
            // If inflation throws, the page is skipped and the host gets the hand-off at once,
            // without EULA consent being recorded.
            this.finishRunnable.run();
            return;
        }
        this.logoLayout = (RelativeLayout) findViewById(R.id.image_start_page_privacy_logo);
        this.experienceButton = (Button) findViewById(R.id.button_start_page_privacy_experience);
        this.userAgreementView = (TextView) findViewById(R.id.text_start_page_privacy_user_agreement);
        this.privacyPolicyView = (TextView) findViewById(R.id.text_start_page_privacy_privacy_policy);
        this.agreeView = (TextView) findViewById(R.id.text_start_page_privacy_agree);
        this.startPageLayout = (RelativeLayout) findViewById(R.id.relative_start_page);
        this.startPageBigLayout = (RelativeLayout) findViewById(R.id.relative_start_page_big);
        // The margin is set before the slide so the animation starts from the adjusted position.
        adjustLogoMargin();
        slideLogoUp();
        this.privacyPolicyView.setOnClickListener(this);
        this.userAgreementView.setOnClickListener(this);
        this.experienceButton.setOnClickListener(this);
        this.startPageBigLayout.setOnClickListener(this);
        this.privacyPolicyView.setText(Html.fromHtml("<u>" + context.getString(R.string.start_page_privacy_privacy_policy) + "<u>"));
        this.userAgreementView.setText(Html.fromHtml("<u>" + context.getString(R.string.start_page_privacy_user_agreement) + "<u>"));
    }

    /**
     * Example: a start_page_privacy_top of 200 px and a 60 px status bar give a top margin of 140
     * px; a taller status bar makes it negative.
     */
    private void adjustLogoMargin() {
        int statusHeight = PhoneOSUtil.getStatusHeight(this.context);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.logoLayout.getLayoutParams();
        int top = this.context.getResources().getDimensionPixelSize(R.dimen.start_page_privacy_top);
        lp.topMargin = top - statusHeight;
        this.logoLayout.setLayoutParams(lp);
    }

    /**
     * Fades the start page from alpha 0 to 1 over 200 ms; skipped if the page was never inflated.
     */
    final void fadeInPage() {
        if (this.startPageLayout != null) {
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this.startPageLayout, "alpha", 0.0f, 1.0f);
            fadeAnimator.setDuration(200L);
            fadeAnimator.start();
        }
    }

    /**
     * Moves the logo from 0 to -50 dp, upward, over 500 ms; LogoSlideUpListener then calls
     * slideLogoDown.
     */
    private void slideLogoUp() {
        if (this.logoLayout != null && this.context != null) {
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(this.logoLayout, "translationY", 0.0f, DimenUtils.dp2px(this.context, -50.0f));
            slideAnimator.setDuration(500L).start();
            slideAnimator.addListener(new LogoSlideUpListener(this));
        }
    }

    final void slideLogoDown() {
        if (this.logoLayout != null && this.context != null) {
            // With one value the animator starts from the current translationY; after slideLogoUp
            // that is already -50 dp, so the logo holds still for 200 ms before PageFadeInListener
            // fades the page in.
            ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(this.logoLayout, "translationY", DimenUtils.dp2px(this.context, -50.0f));
            slideAnimator.setDuration(200L).start();
            slideAnimator.addListener(new PageFadeInListener(this));
        }
    }

    /**
     * Example: operation 2 and item 1 report "operation=2&item=1" to PRIVACY_CHECK.
     */
    private void reportPrivacyClick(int operation, int uiItem) {
        StringBuilder sb = new StringBuilder();
        sb.append("operation=");
        sb.append(operation);
        sb.append("&item=");
        sb.append(uiItem);
        InfocReporter.getInstance().reportData(PRIVACY_CHECK, sb.toString());
    }

    /**
     * Item codes: 1 experience button, 2 page background, 3 user agreement, 4 privacy policy; only
     * the button accepts, and the two links call launchLocalWebActivity with 5 and 6.
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.button_start_page_privacy_experience:
                    reportPrivacyClick(2, 1);
                    acceptAndEnter();
                    return;
                case R.id.relative_start_page_big:
                    reportPrivacyClick(2, 2);
                    return;
                case R.id.text_start_page_privacy_privacy_policy:
                    if (this.context != null) {
                        reportPrivacyClick(2, 4);
                        SettingsLauncher.launchLocalWebActivity(this.context, 6, true);
                        return;
                    }
                    return;
                case R.id.text_start_page_privacy_user_agreement:
                    if (this.context != null) {
                        reportPrivacyClick(2, 3);
                        SettingsLauncher.launchLocalWebActivity(this.context, 5, true);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void setISplashCallback(SplashCallback callback) {
        this.callback = callback;
    }

    /**
     * Keeps the bundle for NextPageRunnable, then either shows the page or accepts at once.
     */
    @Override
    public void start(Bundle savedInstanceState) {
        this.savedBundle = savedInstanceState;
        boolean showPrivacyPage = shouldShowPrivacy();
        if (showPrivacyPage) {
            restoreState(this.savedBundle);
        } else {
            acceptAndEnter();
        }
    }

    @Override
    public void onResume() {
        AppBootManager.recordSplashDefActivityOnResumeStartTime();
    }

    /**
     * Releases what the layout holds: queued 10001 messages, the home-key receiver, the background
     * bitmap and the speed-up view.
     */
    @Override
    public void onDestroy() {
        if (this.handler != null) {
            this.handler.removeMessages(this.splashMessageId);
        }
        if (this.homeKeyReceiver != null) {
            // Exceptions from unregistering are swallowed so the rest of the teardown still runs.
            try {
                CmBroadcastManager manager = CmBroadcastManager.getInstance(getContext().getApplicationContext());
                manager.unregisterReceiver(this.homeKeyReceiver);
            } catch (Exception e) {
            }
        }
        if (this.backgroundBitmap != null) {
            if (!this.backgroundBitmap.isRecycled()) {
                this.backgroundBitmap.recycle();
            }
            this.backgroundBitmap = null;
        }
        if (this.speedUpWatchView != null) {
            this.speedUpWatchView.release();
        }
    }

    @Override
    public void onStop() {
        AppBootManager.resetData();
    }

    /**
     * Request 2 with result 1 records EULA consent; every other request or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 2:
                if (1 == resultCode) {
                    setUserAllowEULA(true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Recycles each bitmap once and nulls it, so repeated calls or a following onDestroy skip it.
     */
    @Override
    public void recycleBitmaps() {
        if (this.backgroundBitmap != null) {
            if (!this.backgroundBitmap.isRecycled()) {
                this.backgroundBitmap.recycle();
            }
            this.backgroundBitmap = null;
        }
        if (this.logoBitmap != null) {
            if (!this.logoBitmap.isRecycled()) {
                this.logoBitmap.recycle();
            }
            this.logoBitmap = null;
        }
    }
}
