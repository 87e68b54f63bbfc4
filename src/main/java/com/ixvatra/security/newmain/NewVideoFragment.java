/*
 * Shows a KsAdSDK video content page in a child fragment and reports how long the user watched it.
 * onActivityCreated reads the from value, starts the loading animation and posts the load to a
 * background thread; showVideoContent then swaps in the content page or shows the retry view.
 * Watch time runs from visibleStartTime, which is set when the tab becomes visible. It is reported
 * when the tab becomes invisible, or on pause while the tab is visible, and the largest reported
 * number of seconds is kept in ServiceConfigManager.
 */
package com.ixvatra.security.newmain;

import android.os.Bundle;
import android.os.Handler;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.util.CMLogUtils;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.KsContentPage;
import com.kwad.sdk.protocol.model.AdScene;
import com.yh.android.cooler.R;

import java.math.BigDecimal;

public class NewVideoFragment extends BaseNullFragment {

    private static final String TAG = "NewVideoFragment";

    /**
     * Zero means timing has not started; only setUserVisibleHint(true) starts it, and onResume
     * restarts it once it has started.
     */
    private long     visibleStartTime;
    /**
     * Source code attached to the next report, reset to 0 after each report.
     */
    private byte     fromType  = 0;

    Handler initHandler  = new VideoFragmentHandler(this);

    private RetryCallback retryCallback = new VideoFragmentCallback(this);

    public static NewVideoFragment newInstance(byte from) {
        NewVideoFragment videofragment = new NewVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putByte("from", from);
        videofragment.setArguments(bundle);
        return videofragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        CMLogUtils.w(TAG, " " + "onActivityCreated ");
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        fromType = getArguments().getByte("from");
        startLoadingAnimation();
        loadVideoContent();
    }

    final void loadVideoContent() {
        BackgroundThread.post(new VideoFragmentInitRunnable(this));
    }

    final void showVideoContent() {
        // If no content page comes back, the retry view is shown and retryCallback will be called
        // when the user retries.
        AdScene adScene = new AdScene(5079000003L);
        KsContentPage contentPage = KsAdSDK.getAdManager().loadContentPage(adScene);
        if (contentPage == null) {
            CMLogUtils.w(TAG, " show video retry");
            showRetry();
            setCallback(retryCallback);
        } else {
            CMLogUtils.w(TAG, " show video content");
            if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
                return;
            }
            // commitAllowingStateLoss lets the swap go through even after state has been saved,
            // instead of throwing.
            getChildFragmentManager().beginTransaction().replace(R.id.layout_container, contentPage.getFragment())
                .commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CMLogUtils.w(TAG, "onResume" + " mTime " + visibleStartTime);
        // Restarts the clock on return, so time already reported in onPause is not counted twice;
        // a time that was never set stays zero.
        if (visibleStartTime != 0) {
            visibleStartTime = System.currentTimeMillis();
        }
    }

    @Override
    String getDefaultText() {
        return getResources().getString(R.string.video_title);
    }

    @Override
    public void onPause() {
        super.onPause();
        CMLogUtils.w(TAG, "onPause");
        reportWatchTime(true);
    }

    private void reportWatchTime(boolean appInBackground) {
        // Reports only when timing has started and the call comes either from becoming invisible,
        // or from onPause while the hint says visible.
        if (visibleStartTime != 0 && (getUserVisibleHint() && appInBackground || !appInBackground)) {
            final long endTime = System.currentTimeMillis();
            final long time = endTime - visibleStartTime;
            // Rounds up to whole seconds: 1500 ms gives 1.500, reported as 2; the division rounds
            // half up at three places.
            final int timeRound = (int) Math.ceil(new BigDecimal(time).divide(new BigDecimal(1000),  3, BigDecimal.ROUND_HALF_UP).doubleValue());
            CMLogUtils.w(TAG, "reportTime" + " time round " + timeRound + " from " + fromType);
            com.ixvatra.security.main.stats.MainActionReport.report((byte) 0, (byte) 1, timeRound, (byte) 0, fromType);
            fromType = 0;
            final int videoTime = ServiceConfigManager.getInstance().getHomeTabShortCutVideoMaxTime();
            // Keeps the larger value: a stored 5 with a new 2 stays 5, and a stored 2 with a new 5
            // becomes 5.
            ServiceConfigManager.getInstance().setHomeTabShortCutVideoMaxTime(videoTime < timeRound ? timeRound : videoTime);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        CMLogUtils.w(TAG, "setUserVisibleHint isVisibleToUser " + isVisibleToUser);
        // Becoming visible starts the clock again; becoming invisible reports the elapsed time.
        if(isVisibleToUser){
            CMLogUtils.w(TAG, "visible");
            visibleStartTime = System.currentTimeMillis();
        } else {
            CMLogUtils.w(TAG, "invisible");
            reportWatchTime(false);
        }
    }

    public void setFromType(byte fromType) {
        this.fromType = fromType;
    }
}
