package com.cm.plugincluster.ad;

/**
 * Stand-in for an ad of the ad modules; no ad is ever available here.
 */
public interface IAd {
}
