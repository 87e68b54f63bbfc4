/*
 * Custom card that inflates the tip-card layout and, as soon as it is built, runs a three-step
 * loading sequence over three small image views. It also fades a gradient background out or in as
 * a progress value reaches its ends. Each loading step is a 500 ms animator, and each carries its
 * own listener object built around this view. The three highlight methods each give one dot the
 * solid background and the other two the translucent one. The shown, fadingIn and fadingOut fields
 * are shared between onProgress and the two fade methods, and decide whether a fade may start.
 */
package com.ixvatra.security.newmain;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvatra.security.util.AnimationCallbacks;
import com.yh.android.cooler.R;

public class NewMainMoreFunctionTipCardView extends RelativeLayout {
    private final long loadAnimDuration = 800;
    private View rootView;
    private View gradientBackground;
    private View moreFunctionTipView;
    /**
     * Used as the length of both the fade-out and the fade-in, in milliseconds.
     */
    private final long fadeDuration = 150;
    /**
     * Starts true, so the first onProgress(0) fades the background out, while an onProgress(1) at
     * that point does nothing.
     */
    boolean shown = true;
    /**
     * Each fade flag is set once its fade has started, and while it is true, further calls to that
     * fade method return early.
     */
    boolean fadingIn = false;
    boolean fadingOut = false;
    AnimatorSet animatorSet;
    int tipCount ;

    private final int slotCount = 5;
    private View loadingView;
    private ImageView loadImage0;
    private ImageView loadImage1;
    private ImageView loadImage2;

    public NewMainMoreFunctionTipCardView(final Context context) {
        this(context, null);
    }

    public NewMainMoreFunctionTipCardView(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NewMainMoreFunctionTipCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(final Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_new_main_more_function_tip_card, this);
        gradientBackground = rootView.findViewById(R.id.gridient_background);
        loadingView = rootView.findViewById(R.id.rl_main_bottom_loading);

        loadImage0 = (ImageView) rootView.findViewById(R.id.image_view_load_0);
        loadImage1 = (ImageView) rootView.findViewById(R.id.image_view_load_1);
        loadImage2 = (ImageView) rootView.findViewById(R.id.image_view_load_2);
        moreFunctionTipView = rootView.findViewById(R.id.more_function_tip_rl);
        // Runs at the end of view setup, so the loading sequence starts while the view is still
        // being constructed.
        startLoadingAnimation();
    }

    private void startLoadingAnimation() {
        // In the shown code this method is reached only from initViews, so the set is always
        // created here on that first call.
        if (null == animatorSet) {
            animatorSet = new AnimatorSet();
        }

        ValueAnimator firstLoad = createFirstLoadAnimator();
        ValueAnimator secondLoad = createSecondLoadAnimator();
        ValueAnimator thirdLoad = createThirdLoadAnimator();

        // The three 500 ms steps run one after another, so the whole sequence takes 1500 ms.
        animatorSet.playSequentially(firstLoad, secondLoad, thirdLoad);
        animatorSet.setStartDelay(0);
        animatorSet.start();
        animatorSet.addListener(new TipCardAnimatorListener(this));
    }

    private ValueAnimator createFirstLoadAnimator() {
        // Animating alpha from 1.0 to 1.0 changes nothing on screen, so the animator only serves
        // as a 500 ms timer that carries its listener.
        ValueAnimator firstLoad = ObjectAnimator.ofFloat(loadImage0, "alpha", 1.0f, 1.0f);
        firstLoad.addListener(new TipCardHideListener(this));
        firstLoad.setDuration(500L);
        return firstLoad;
    }

    private ValueAnimator createSecondLoadAnimator() {
        ValueAnimator secondLoad = ObjectAnimator.ofFloat(loadImage1, "alpha", 1.0f, 1.0f);
        secondLoad.addListener(new TipCardShowListener(this));
        secondLoad.setDuration(500L);
        return secondLoad;
    }

    private ValueAnimator createThirdLoadAnimator() {

        ValueAnimator thirdLoad = ObjectAnimator.ofFloat(loadImage2, "alpha", 1.0f, 1.0f);
        thirdLoad.addListener(new TipCardFinishListener(this));
        thirdLoad.setDuration(500L);
        return thirdLoad;
    }

    /**
     * Of the three dot views, only loadImage0 gets the solid item background here, and the other
     * two get the translucent one.
     */
    final void setFirstHighlight() {
        loadImage0.setBackgroundResource(R.drawable.bottom_loading_item_bg);
        loadImage1.setBackgroundResource(R.drawable.bottom_loading_item_bg_translucent);
        loadImage2.setBackgroundResource(R.drawable.bottom_loading_item_bg_translucent);
    }

    final void setSecondHighlight() {
        loadImage0.setBackgroundResource(R.drawable.bottom_loading_item_bg_translucent);
        loadImage1.setBackgroundResource(R.drawable.bottom_loading_item_bg);
        loadImage2.setBackgroundResource(R.drawable.bottom_loading_item_bg_translucent);
    }

    final void setThirdHighlight() {
        loadImage0.setBackgroundResource(R.drawable.bottom_loading_item_bg_translucent);
        loadImage1.setBackgroundResource(R.drawable.bottom_loading_item_bg_translucent);
        loadImage2.setBackgroundResource(R.drawable.bottom_loading_item_bg);
    }

    public void refresh() {
        if (shown) {

        } else {

        }
    }

    public void onProgress(float transitionValue) {
        // The values are compared exactly, so only the ends trigger anything; a value such as 0.5
        // fades nothing.
        if (transitionValue == 0 && shown) {
            fadeOutBackground();
        } else if (transitionValue == 1 && !shown) {
            fadeInBackground();
        }
    }

    private void fadeOutBackground() {
        if (fadingOut) {
            return;
        }
        // The fade runs from fully opaque to fully clear, whatever alpha the background has at the
        // time.
        final ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(gradientBackground, "alpha", 1f, 0f);
        fadeOutAnim.setDuration(fadeDuration);
        fadeOutAnim.addListener(AnimationCallbacks.wrap(new TipCardHideStateListener(this)));
        fadeOutAnim.start();
        // The flag is set after start(), so a repeated onProgress(0) cannot start a second fade
        // while this one is marked.
        fadingOut = true;
    }

    private void fadeInBackground() {
        if (fadingIn) {
            return;
        }
        // This mirrors fadeOutBackground, running from clear to opaque under its own flag.
        final ObjectAnimator fadeInAnim = ObjectAnimator.ofFloat(gradientBackground, "alpha", 0f, 1f);
        fadeInAnim.setDuration(fadeDuration);
        fadeInAnim.addListener(AnimationCallbacks.wrap(new TipCardShowStateListener(this)));
        fadeInAnim.start();
        fadingIn = true;

    }

}
