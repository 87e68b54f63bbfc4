package com.ixvatra.security.newmain;

/**
 * Keeps the header pager's indicator dots on the page shown.
 */
class HeaderPageChangeListener implements SLViewPager.OnPageChangeListener {
    final NewMainFragment fragment;

    HeaderPageChangeListener(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.mLastPageIndex = position;
        if (fragment.mBannerIndicator != null) {
            for (int i = 0; i < fragment.mBannerIndicator.getChildCount(); i++) {
                fragment.mBannerIndicator.getChildAt(i).setSelected(i == position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
