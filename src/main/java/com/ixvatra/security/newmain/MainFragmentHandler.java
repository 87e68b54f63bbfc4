package com.ixvatra.security.newmain;

import android.os.Handler;
import android.os.Looper;

/**
 * The home page's main-thread handler, which carries its posted work.
 */
class MainFragmentHandler extends Handler {
    final NewMainFragment fragment;

    MainFragmentHandler(NewMainFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }
}
