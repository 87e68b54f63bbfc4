package com.ixvatra.security.newmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Top ad header of a refreshable list; it only keeps whether its ad is showing.
 */
public class CustomFindTopAdView extends View {

    public enum AdStatus {
        NORMAL, SHOWING
    }

    AdStatus adStatus = AdStatus.NORMAL;

    public CustomFindTopAdView(Context context) {
        this(context, null);
    }

    public CustomFindTopAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdStatus(AdStatus status) {
        adStatus = status;
    }
}
