package com.alterel.hpsharelib.ctrl;

import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;

/**
 * Whether the market module's picks are shown (cloud {@code market_show_policy.market_picks},
 * off unless the cloud turns it on).
 */
public class MarketShowPolicy {

    public static boolean isShow_MARKET_PICKS() {
        // False when the cloud has no such value, so the picks stay hidden.
        return CloudConfigDataGetter.getBooleanValue(9, "market_show_policy", "market_picks", false);
    }
}
