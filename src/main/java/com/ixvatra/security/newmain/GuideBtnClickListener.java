package com.ixvatra.security.newmain;

import com.alterel.base.util.ui.HeadRedBtn;

/**
 * The guide button: switches to the guided tab.
 */
class GuideBtnClickListener implements HeadRedBtn.OnBtnClickListener {
    final NewMainFragment fragment;

    GuideBtnClickListener(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBtnClick() {
        fragment.clickAutoGuideTip();
    }
}
