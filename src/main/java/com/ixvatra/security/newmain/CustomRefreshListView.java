package com.ixvatra.security.newmain;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List that holds its top ad header; the animator that plays the header's ad sets the header back
 * to normal when it ends.
 */
public class CustomRefreshListView extends ListView {

    CustomFindTopAdView headerView;

    public CustomRefreshListView(Context context) {
        this(context, null);
    }

    public CustomRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new CustomFindTopAdView(context);
        addHeaderView(headerView);
    }

    /**
     * Plays the header's ad with the given animator; the header shows the ad until it ends.
     */
    public void playHeaderAd(Animator animator) {
        headerView.setAdStatus(CustomFindTopAdView.AdStatus.SHOWING);
        animator.addListener(new RefreshAdAnimListener(this));
        animator.start();
    }
}
