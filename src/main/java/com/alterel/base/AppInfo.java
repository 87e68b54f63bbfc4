package com.alterel.base;

import com.alterel.hpsharelib.base.CommendUtils;
import com.alterel.hpsharelib.base.Commons;
import com.alterel.hpsharelib.base.util.HostHelper;
import com.cm.plugincluster.alterel.base.util.system.LanguageCountry;

/**
 * The app's channel and display language as text, for the push reports and topics.
 */
public class AppInfo {

    public static String getChannelNumber() {
        return Commons.getChannelId2String();
    }

    /**
     * Same value as getChannelNumber; callers may use either.
     */
    public static String getChannel() {
        return Commons.getChannelId2String();
    }

    /**
     * The selected language and country as {@code <language>_<country>}, e.g. en_US.
     */
    public static String getLanguageCountry() {
        LanguageCountry lc = CommendUtils.getLanguageSelected(HostHelper.getAppContext());
        // An empty country still leaves the trailing underscore, e.g. "en_".
        return lc.getLanguage() + "_" + lc.getCountry();
    }
}
