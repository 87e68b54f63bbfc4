package com.cm.plugincluster.boost.process;

/**
 * The boost plugin's low-battery notice, handed in through CoreCommonProxy.
 */
public interface ILowBatteryNotify {

    boolean isNeedShowLowBatteryNotify(int level);

    void boostScan();
}
