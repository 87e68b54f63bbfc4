package com.ixvatra.security.newmain;

import com.ixvatra.security.newmain.resultpage.callback.RefreshListener;

/**
 * Redraws the home result cards on the main thread when their data changed.
 */
class MainResultItemCallback implements RefreshListener, Runnable {
    final NewMainFragment fragment;

    MainResultItemCallback(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        fragment.mHandler.post(this);
    }

    @Override
    public void run() {
        if (fragment.mListAdapter != null) {
            fragment.mListAdapter.notifyDataSetChanged();
        }
    }
}
