/*
 * Base fragment that shows either a spinning loading view or a retry view over one inflated
 * layout. A retry tap goes through NullFragmentClickListener, which restarts the spin and then
 * calls the RetryCallback given to setCallback. When the spin ends, LoadingAnimListener posts
 * showRetry on handler, so the retry view returns unless hideLoading runs first and detaches that
 * listener. Subclasses supply the title and loading text through getDefaultText.
 */
package com.ixvatra.security.newmain;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.alterel.hpsharelib.ui.widget.BaseFragment;
import com.cmcm.support.base.StringUtil;
import com.yh.android.cooler.R;

abstract class BaseNullFragment extends BaseFragment{
    /**
     * Created with the fragment, so it posts to the constructing thread's looper;
     * LoadingAnimListener posts showRetry through it.
     */
    Handler handler = new Handler();
    private View rootView, retryLayout, loadingLayout, progressView;
    private TextView titleView;
    private RotateAnimation rotateAnimation;
    protected interface RetryCallback{
        public void onRetry();
    }
    /**
     * Read by NullFragmentClickListener after it restarts the animation; when null, a tap only
     * restarts the animation.
     */
    RetryCallback callback;
    private String titleText, loadingText;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.base_null_fragment, container, false);
        retryLayout = rootView
                .findViewById(R.id.news_retry_layout);
        titleView = (TextView) rootView.findViewById(com.umeng.umcrash.R.id.title);
        // A null or empty default leaves both texts unset, and applyTexts then changes nothing.
        String defaultText = getDefaultText();
        if (!StringUtil.isNullOrEmpty(defaultText)) {
            titleText = defaultText;
            loadingText = defaultText;
        }
        retryLayout.findViewById(R.id.news_retry_click_layout).setOnClickListener(
                new NullFragmentClickListener(this));
        loadingLayout = rootView.findViewById(R.id.news_loading_layout);
        // Must run after loadingLayout is found, because applyTexts looks up the loading label
        // inside it.
        applyTexts(rootView);
        return rootView;
    }
    
    /**
     * Used for both the title and the loading label; returning null or empty keeps the layout's
     * own text.
     */
    abstract String getDefaultText();
    
    public void applyTexts(View rootView) {
        // Both texts are set together in onCreateView, so either both apply or neither does.
        if (!TextUtils.isEmpty(titleText) && !TextUtils.isEmpty(loadingText)) {
            TextView tv1 = (TextView) rootView.findViewById(com.umeng.umcrash.R.id.title);
            tv1.setText(titleText);
            
            TextView tv2 = (TextView) loadingLayout.findViewById(R.id.load_text);
            tv2.setText(loadingText);
        }
    }
    
    /**
     * 开始执行加载动画
     * 
     * 
     */
     void startLoadingAnimation() {
        if (null != loadingLayout) {
            // The progress view and the animation are built on the first start and reused
            // afterwards. showRetry and hideLoading do nothing before this, since they require
            // progressView.
            if (null == progressView) {
                progressView = loadingLayout
                        .findViewById(R.id.news_loading_progress);
                // One full turn about the view's centre in 1000 ms at a constant rate. A repeat
                // count of 2 plays it three times, about 3 seconds, before onAnimationEnd fires.
                rotateAnimation = new RotateAnimation(0, 360,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(2);
            }
            if (null != retryLayout && null != progressView
                    && null != loadingLayout) {
                // Set on each start, since hideLoading removes it.
                rotateAnimation.setAnimationListener(new LoadingAnimListener(this));
                progressView.startAnimation(rotateAnimation);
                retryLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /*
     * 显示重试按钮
     */
    public void showRetry() {
        // Does nothing until startLoadingAnimation has run once, because progressView is null
        // before then.
        if (null != retryLayout && null != progressView
                && null != loadingLayout) {
            retryLayout.setVisibility(View.VISIBLE);
            progressView.clearAnimation();
            loadingLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * 显示加载中页面
     * 
     * 
     */
    protected void showLoading() {
        startLoadingAnimation();
    }
    
    /**
     * 隐藏加载中页面
     * 
     * 
     */
    protected void hideLoading() {
        // Leaves neither the loading view nor the retry view visible.
        if (null != retryLayout && null != progressView
                && null != loadingLayout) {
            retryLayout.setVisibility(View.GONE);
            if (null != rotateAnimation) {
                // The listener is removed before clearing and cancelling, so neither brings up the
                // retry view; the next start sets it again.
                rotateAnimation.setAnimationListener(null);
                rotateAnimation.cancel();
                progressView.setAnimation(null);
            }
            progressView.clearAnimation();
            loadingLayout.setVisibility(View.GONE);
        }
    }
    
    protected void setCallback(RetryCallback callback) {
        this.callback = callback;
    }
}
