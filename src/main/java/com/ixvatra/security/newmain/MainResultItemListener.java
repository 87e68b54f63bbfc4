package com.ixvatra.security.newmain;

import com.cm.plugincluster.alterel.ui.space.newitem.SpecialWrapperConstant;
import com.ixvatra.security.newmain.resultpage.ResultCard;

/**
 * Opens what a home result card stands for (105 junk, 106 boost, 107 WeChat, 108 notification
 * clean, 109 security, 111 power save; 110 names nothing) and redraws the cards afterwards.
 */
class MainResultItemListener implements ResultCard.ResultCardListener {
    final NewMainFragment fragment;

    MainResultItemListener(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionSelected(int sortOrder) {
        switch (sortOrder) {
            case 105:
                new JunkBtnClickListener(fragment).onClick(null);
                break;
            case 106:
                fragment.onMemoryTabClick();
                break;
            case 107:
                MainToolsNavigator.startSpecialApp(fragment.getActivityContext(),
                        SpecialWrapperConstant.SPECIAL_PKGLIST.get(0), 30, -1);
                break;
            case 108:
                fragment.handleNotificationEntry(fragment.getActivityContext());
                break;
            case 109:
                fragment.onSecurityTabClick();
                break;
            case 111:
                fragment.startBatteryDoctor();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActionDone() {
        fragment.mResultItemCallback.call();
    }
}
