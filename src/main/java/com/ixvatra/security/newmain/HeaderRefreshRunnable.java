package com.ixvatra.security.newmain;

/**
 * Loads the home result cards, when they are switched on, and refreshes the more-function card.
 */
class HeaderRefreshRunnable implements Runnable {
    final NewMainFragment fragment;
    final boolean junkTabActive;

    HeaderRefreshRunnable(NewMainFragment fragment, boolean junkTabActive) {
        this.fragment = fragment;
        this.junkTabActive = junkTabActive;
    }

    @Override
    public void run() {
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.mListItemShown && fragment.mListAdapter != null) {
            fragment.mListAdapter.setData(fragment.mResultItemCallback, fragment.mTabIdList, junkTabActive,
                    fragment.mResultItemListener);
        }
        fragment.refreshMoreFunctionCard();
    }
}
