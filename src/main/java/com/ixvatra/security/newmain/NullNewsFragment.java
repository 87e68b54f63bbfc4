/*
 * Placeholder fragment that shows a rotating loading indicator and a retry layout. onCreateView
 * reads a title, a load text and a report flag from the arguments, finds the title bar and the two
 * layouts, and fills the header. showLoading runs on each resume, spinning the indicator and
 * hiding retry, while hideLoading does the reverse. Retry clicks, title clicks and the end of the
 * animation go to listener classes that receive this fragment, and a Callback passed to
 * setCallback is kept in the listener field.
 */
package com.ixvatra.security.newmain;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import client.core.model.Event;

import com.alterel.hpsharelib.ui.widget.BaseFragment;
import com.yh.android.cooler.R;

public class NullNewsFragment extends BaseFragment {
    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    Handler handler  = new Handler();
    Callback listener;

    private RotateAnimation loadingAnimation;
    private View            loadingProgress;
    private View            retryLayout;
    private View            loadingLayout;
    private View            titleBar;

    private String          title;
    private String          loadText;
    /**
     * False unless the arguments set init_ttg_report.
     */
    boolean                 initTtgReport;

    public static NullNewsFragment newInstance() {
        return new NullNewsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Arguments must be read before bindHeader, which uses title and loadText.
        readArguments();

        View view = inflater.inflate(R.layout.fragment_news_null, container,
                false);
        titleBar = view.findViewById(R.id.titlebar);
        retryLayout = view.findViewById(R.id.news_retry_layout);
        View retryClick = retryLayout
                .findViewById(R.id.news_retry_click_layout);
        retryClick.setOnClickListener(new NullNewsClickListener(this));

        // loadingLayout must be found before bindHeader runs, because bindHeader looks up the load
        // text inside it.
        loadingLayout = view.findViewById(R.id.news_loading_layout);
        bindHeader(view);
        return view;
    }

    public void readArguments(){
        Bundle data = getArguments();
        if(data != null){
            // These casts throw ClassCastException if the keys hold values that are not Strings;
            // missing keys give null.
            title = (String)data.get("title");
            loadText = (String)data.get("load_text");
            // A bundle that lacks this key gives false.
            initTtgReport = data.getBoolean("init_ttg_report");
        }
    }

    public void bindHeader(View v){
        // The header is filled only when both strings are non-empty; otherwise the layout's own
        // texts stay.
        if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(loadText)){
            TextView tv = (TextView) v.findViewById(com.umeng.umcrash.R.id.title);
            tv.setText(title);
            tv.setOnClickListener(new NullNewsTitleClickListener(this));

            TextView text = (TextView)loadingLayout.findViewById(R.id.load_text);
            text.setText(loadText);
        }
    }

    public void setCallback(Callback cb) {
        listener = cb;
    }

    private void showLoading() {
        if (loadingLayout == null) {
            return;
        }
        // Built once, on the first call: 1000 ms per turn, repeated 4 more times, so five turns
        // over about 5 s before the listener sees the end.
        if (loadingProgress == null) {
            loadingProgress = loadingLayout.findViewById(R.id.news_loading_progress);
            loadingAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            loadingAnimation.setDuration(1000);
            loadingAnimation.setInterpolator(new LinearInterpolator());
            loadingAnimation.setRepeatCount(4);
            loadingAnimation.setAnimationListener(new NullNewsAnimListener(
                    this));
        }
        // Also covers a view that lacks its progress child, in which case nothing is shown.
        if (null == retryLayout || null == loadingProgress
                || null == loadingLayout) {
            return;
        }
        loadingProgress.startAnimation(loadingAnimation);
        retryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows retry and stops the spinner; does nothing until showLoading has found the progress
     * view.
     */
    public void hideLoading() {
        if (null == retryLayout || null == loadingProgress
                || null == loadingLayout) {
            return;
        }
        retryLayout.setVisibility(View.VISIBLE);
        loadingProgress.clearAnimation();
        loadingLayout.setVisibility(View.GONE);
    }

    public void startLoading() {
        showLoading();
    }

    @Override
    public void onEventInUiThread(Event event) {
        super.onEventInUiThread(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the loading state and hides any retry layout.
        showLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setTitleBarVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setVisibility(visibility);
        }
    }

    /**
     * Single-action hook stored by setCallback.
     */
    public interface Callback {
        void onAction();
    }
}
