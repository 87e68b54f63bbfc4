/*
 * Background task that sets the manager's switching flag, runs onAppExit2 for the captured
 * packages, then clears the flag so later switches are accepted again.
 */
package com.alterel.internalrecommend;

class SwitchAppRunnable implements Runnable {

    final ShortVideoRecommendAppManager manager;
    final String oldPackage;
    final String newPackage;

    SwitchAppRunnable(ShortVideoRecommendAppManager mgr, String oldPkg, String newPkg) {
        manager = mgr;
        oldPackage = oldPkg;
        newPackage = newPkg;
    }

    @Override
    public void run() {
        manager.setSwitching(true);

        manager.onAppExit2(oldPackage, newPackage);

        manager.setSwitching(false);
    }
}
