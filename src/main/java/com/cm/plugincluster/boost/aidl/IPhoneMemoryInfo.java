package com.cm.plugincluster.boost.aidl;

/**
 * The phone's memory state as the boost module hands it out: whether the reading is ready (state 0)
 * and how much of the memory is in use, in percent.
 */
public interface IPhoneMemoryInfo {

    int getState();

    /**
     * Meaningful only once getState returns 0.
     */
    int getUsedMemoryPercentage();
}
