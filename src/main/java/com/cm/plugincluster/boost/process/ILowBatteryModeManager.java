package com.cm.plugincluster.boost.process;

/**
 * The boost plugin's low-battery mode, handed in through CoreCommonProxy.
 */
public interface ILowBatteryModeManager {

    void showOpenToast();
}
