/*
 * Retry callback that makes each retry on NewVideoFragment call loadVideoContent again.
 */
package com.ixvatra.security.newmain;

/**
 * 视频页重试回调
 *
 */
class VideoFragmentCallback implements BaseNullFragment.RetryCallback {
    
    final NewVideoFragment fragment;
    
    VideoFragmentCallback(NewVideoFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRetry() {
        fragment.loadVideoContent();
    }
}
