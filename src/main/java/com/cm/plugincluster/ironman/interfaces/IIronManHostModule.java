package com.cm.plugincluster.ironman.interfaces;

/**
 * The host services handed to the IronMan plugin through the command bus.
 */
public interface IIronManHostModule {

    /**
     * Whether the phone is rooted, as the host judges it.
     */
    boolean isMobileRoot();

    String getRegion();

    String getChannelId2String();

    void updateLocation();
}
