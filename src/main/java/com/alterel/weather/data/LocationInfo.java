package com.alterel.weather.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvatra.security.AppEnv;

/**
 * The place names of the last location fix, kept in the prefs file {@code location_info}; each is
 * "" until a fix has been resolved to an address.
 */
public class LocationInfo {

    private static final String PREFS_NAME = "location_info";
    private static final String COUNTRY_NAME = "country_name";
    private static final String PROVINCE_NAME = "province_name";
    private static final String CITY_NAME = "city_name";
    private static final String COUNTY_NAME = "county_name";
    private static final String COUNTRY_CODE = "country_code";

    /**
     * Opened on every call; the framework keeps one instance per file name, so all calls share it.
     */
    private static SharedPreferences getPrefs() {
        return AppEnv.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the names of a resolved fix; a null name is kept as "".
     */
    public static void save(String country, String province, String city, String county, String countryCode) {
        // apply writes to disk in the background, but the in-memory values change at once, so a
        // read right after sees them.
        getPrefs().edit()
                .putString(COUNTRY_NAME, nonNull(country))
                .putString(PROVINCE_NAME, nonNull(province))
                .putString(CITY_NAME, nonNull(city))
                .putString(COUNTY_NAME, nonNull(county))
                .putString(COUNTRY_CODE, nonNull(countryCode))
                .apply();
    }

    /**
     * Storing "" instead of null keeps every getter's result non-null.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public static String getCountryName() {
        // Returns "" both before any save and when the saved name was null.
        return getPrefs().getString(COUNTRY_NAME, "");
    }

    public static String getProvinceName() {
        return getPrefs().getString(PROVINCE_NAME, "");
    }

    public static String getCityName() {
        return getPrefs().getString(CITY_NAME, "");
    }

    public static String getCountyName() {
        return getPrefs().getString(COUNTY_NAME, "");
    }

    public static String getCountryCode() {
        return getPrefs().getString(COUNTRY_CODE, "");
    }
}
