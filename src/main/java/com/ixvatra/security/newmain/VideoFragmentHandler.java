/*
 * Handler for NewVideoFragment that acts only on message 1. It logs the handling thread's name,
 * hides loading and shows the video content. Other message codes are ignored.
 */
package com.ixvatra.security.newmain;

import android.os.Handler;
import android.os.Message;

import com.alterel.util.CMLogUtils;

class VideoFragmentHandler extends Handler{
    final NewVideoFragment fragment;
    
    VideoFragmentHandler(NewVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
        case 1:
            CMLogUtils.w("NewVideoFragment", " init finish " + getLooper().getThread().getName());
            fragment.hideLoading();
            fragment.showVideoContent();
            break;
        }

    }
}
