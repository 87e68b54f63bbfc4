package com.alterel.settings.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the Add button's fade-out: hides the button and fades the "added" tip in its place.
 */
class NewsShortcutFadeOutListener implements Animation.AnimationListener {
    final NewsShortcutGuideActivity activity;

    NewsShortcutFadeOutListener(NewsShortcutGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Swapped only once the fade-out ends, so the button and the tip are never seen together.
        activity.addButton.setVisibility(View.GONE);
        activity.addedTipView.setVisibility(View.VISIBLE);
        // Shown before its fade-in starts, so the animation is visible.
        activity.addedTipView.startAnimation(activity.fadeInAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
