/*
 * Holds a language and country pair fixed at construction, with constant codes for Chinese and
 * English and for the CN and TW countries.
 */
package com.cm.plugincluster.alterel.base.util.system;

/**
 * A language and country pair, e.g. zh / CN.
 */
public class LanguageCountry {

    public static final String LANGUAGE_OPTION_ZH = "zh";
    public static final String LANGUAGE_OPTION_EN = "en";
    public static final String COUNTRY_OPTION_CN = "CN";
    public static final String COUNTRY_OPTION_TW = "TW";

    private final String mLanguage;
    private final String mCountry;

    public LanguageCountry(String language, String country) {
        mLanguage = language;
        mCountry = country;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getCountry() {
        return mCountry;
    }
}
