/*
 * Initialises the video SDK with the app context on whatever thread runs it. It then sends message
 * 1 through the fragment's initHandler to report that initialisation has finished.
 */
package com.ixvatra.security.newmain;

import com.ixvatra.security.AppEnv;
import com.ixvatra.security.MainEntry;

/**
 * 初始化视频的Runnable
 *
 */
class VideoFragmentInitRunnable implements Runnable {
    
    final NewVideoFragment fragment;
    
    VideoFragmentInitRunnable(NewVideoFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        MainEntry.initKSSDK(AppEnv.getContext());
        fragment.initHandler.sendEmptyMessage(1);
    }
}
