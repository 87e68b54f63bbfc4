/*
 * Deferred task that calls showPromote(true) on the fragment's lockerPromote, skipping the call
 * when it is null at run time.
 */
package com.ixvatra.security.newmain;

/**
 * 刷新lockerPromote的Runnable
 *
 */
class ToolsFragmentRunnable implements Runnable{
    final NewToolsFragment fragment;
    ToolsFragmentRunnable(NewToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.lockerPromote != null) {
            fragment.lockerPromote.showPromote(true);
        }
    }
}
