package com.ixvatra.security.main;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpcommonlib.utils.CMBaseReceiver;
import com.alterel.hpcommonlib.utils.CmBroadcastManager;
import com.alterel.kinfoc.KInfocClient;
import com.yh.android.cooler.R;

/**
 * The legacy splash screen: the logo fades in, 0.8 s later the text says the speed-up is done, and
 * one second after that the splash closes. A tap, the skip button, a left swipe or the Home key
 * close it at once; its two links open the privacy policy and the user agreement.
 */
public class SplashDefActivity extends Activity {

    /**
     * Static and volatile so other screens can read it from any thread. Cleared on close, on Home
     * and on destroy.
     */
    private static volatile boolean sShowing = false;

    Handler handler;
    TextView speedUpText;
    int splashType;
    int sessionCount;
    long startTime;
    long endTime;
    /**
     * Set once closing starts. Together with isFinishing, it answers isSpeedUpFinished.
     */
    boolean transitioning;
    /**
     * Guards finishSplash, so the close runs only once.
     */
    private boolean finished;
    private GestureDetector gestureDetector;
    private CMBaseReceiver homeKeyReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_def);
        sShowing = true;
        startTime = System.currentTimeMillis();
        Intent intent = getIntent();
        // A missing intent or a missing extra reports type 0.
        splashType = intent == null ? 0 : intent.getIntExtra(":FROM", 0);
        handler = new SplashHandler(this);
        speedUpText = (TextView) findViewById(R.id.splash_def_speed_up);
        findViewById(R.id.splash_def_root).setOnClickListener(new SplashClickListener(this));
        findViewById(R.id.splash_def_skip).setOnClickListener(new SplashSkipClickListener(this));
        findViewById(R.id.splash_def_link_privacy).setOnClickListener(new WebLinkOneClickListener(this));
        findViewById(R.id.splash_def_link_agreement).setOnClickListener(new WebLinkTwoClickListener(this));
        gestureDetector = new GestureDetector(this, new SplashSwipeListener(this));

        // The logo fades in over 0.8 s, and its listener starts what follows.
        Animation logoAnimation = new AlphaAnimation(0.0f, 1.0f);
        logoAnimation.setDuration(800);
        logoAnimation.setAnimationListener(new SplashAnimationListener(this));
        findViewById(R.id.splash_def_logo).startAnimation(logoAnimation);

        // The Home key arrives as the close-system-dialogs broadcast. The receiver is unregistered
        // in onDestroy.
        homeKeyReceiver = new HomeKeyReceiver(this);
        CmBroadcastManager.getInstance(this).registerReceiver(homeKeyReceiver,
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        BackgroundThread.post(new SplashInitTask(this));
    }

    /**
     * Every touch also goes to the swipe detector, since the clickable root takes the touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public static boolean isSplashShowing() {
        return sShowing;
    }

    /**
     * Closes the splash once: later calls, from the timer or another gesture, do nothing.
     */
    void finishSplash() {
        if (finished) {
            return;
        }
        finished = true;
        transitioning = true;
        sShowing = false;
        endTime = System.currentTimeMillis();
        // Only message 10001 is dropped here, so other queued work still runs, unlike the Home
        // path.
        handler.removeMessages(10001);
        // Posted rather than run inline, so the close comes after the current event has been
        // handled.
        handler.post(new SplashFinishRunnable(this));
    }

    /**
     * The Home key leaves the splash: nothing pending may run after it.
     */
    void onHomeKeyPressed() {
        finished = true;
        transitioning = true;
        sShowing = false;
        endTime = System.currentTimeMillis();
        // Every pending callback and message goes, including the timer. Because finished is set, a
        // later finishSplash also returns at once.
        handler.removeCallbacksAndMessages(null);
    }

    boolean isSpeedUpFinished() {
        // This is true from the moment closing starts, before the activity itself is finishing.
        return transitioning || isFinishing();
    }

    void recordSplashOpen(long start, long end) {
        // Duration is end minus start in milliseconds. A splash closed 1.8 s after creation
        // reports 1800.
        KInfocClient.getInstance().reportData("cm_splash_open", "type=" + splashType
                + "&session=" + sessionCount + "&duration=" + (end - start));
    }

    void reportHubAdClick(int click, int type) {
        KInfocClient.getInstance().reportData("cm_splash_hub_click", "click=" + click + "&type=" + type);
    }

    @Override
    protected void onDestroy() {
        sShowing = false;
        // Nothing queued on the handler may run once the screen is gone.
        handler.removeCallbacksAndMessages(null);
        CmBroadcastManager.getInstance(this).unregisterReceiver(homeKeyReceiver);
        super.onDestroy();
    }
}
