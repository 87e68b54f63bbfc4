package com.alterel.settings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView class that the settings and news layouts name.
 */
public class WebViewEx extends WebView {

    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
