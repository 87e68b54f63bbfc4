package com.ixvatra.security.main.tips;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvatra.security.main.tips.problem.base.BaseProblem;

/**
 * The tip banner above the home header. Once shown and laid out it tells its LayoutCallback, so
 * the header can make room, and slides its container in.
 */
public class MainTipsView extends FrameLayout {

    /**
     * Told when the shown banner has been laid out.
     */
    public interface LayoutCallback {
        void onLayoutDone();
    }

    private BaseProblem problem;
    private LayoutCallback callback;
    /**
     * Set by show and never cleared in this class. onLaidOut checks it.
     */
    private boolean showing;

    public MainTipsView(Activity activity) {
        super(activity);
    }

    public void setProblem(BaseProblem problem) {
        this.problem = problem;
    }

    /**
     * A banner without a problem has nothing to show.
     */
    public boolean isValid() {
        return problem != null;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setTipsLayoutCallback(LayoutCallback callback) {
        this.callback = callback;
    }

    public void show() {
        showing = true;
        setVisibility(View.VISIBLE);
        // Without a callback nothing waits for layout, so no runnable is posted.
        if (callback != null) {
            // Deferred through the view's queue, so the callback comes after the visibility change
            // has been laid out.
            post(new TipsLayoutRunnable(this));
        }
    }

    void onLaidOut() {
        // Checked again, since the callback may have been replaced or cleared in the meantime.
        if (callback != null && showing) {
            callback.onLayoutDone();
        }
    }

    /**
     * Slides the container down from above its place.
     */
    public void startSlideAnimation(FrameLayout container, Animator.AnimatorListener listener) {
        // Starts one full container height above and ends at 0. A 240 px container starts at -240,
        // and a container not yet laid out, with height 0, does not move.
        ObjectAnimator animator = ObjectAnimator.ofFloat(container, "translationY",
                -container.getHeight(), 0f);
        animator.setDuration(300);
        animator.addListener(listener);
        animator.start();
    }
}
