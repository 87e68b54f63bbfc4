package com.alterel.hpsharelib.base;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.cm.plugincluster.alterel.base.util.system.LanguageCountry;
import com.ixvatra.security.update.UpdateConfig;

import java.util.Locale;

/**
 * Builds the query strings that the app appends to its web pages' URLs and its push reports.
 */
public class UrlParamBuilder {

    /**
     * The query after faq.php: "?lang=<language>_<country>&ver=<versionName>", then
     * "&expand=<section>" when a section is given and "&top=1" when it opens at the top.
     */
    public static String getFAQParam(String expand, boolean top) {
        Context context = HostHelper.getAppContext();
        LanguageCountry lc = ServiceConfigManager.getInstanse(context).getLanguageSelected(context);
        StringBuilder sb = new StringBuilder("?lang=");
        sb.append(lc.getLanguage()).append('_').append(lc.getCountry());
        sb.append("&ver=").append(Uri.encode(UpdateConfig.getInstance().getVersionName()));
        // A null or empty expand adds nothing.
        if (!TextUtils.isEmpty(expand)) {
            sb.append("&expand=").append(Uri.encode(expand));
        }
        if (top) {
            sb.append("&top=1");
        }
        return sb.toString();
    }

    /**
     * The common form parameters of a push reg-id report, without a leading ampersand:
     * {@code pkg=<package>&ver=<versionName>&ch=<channel>&aid=<android id>&lan=<language-COUNTRY>}.
     */
    public static String getReportPushRegIDParam() {
        // This shares getPushCommonParam with the action report, so a change there changes both.
        return getPushCommonParam();
    }

    /**
     * The common form parameters of a push message-action report, the same as the reg-id report's.
     */
    public static String getReportPushActionParam() {
        return getPushCommonParam();
    }

    private static String getPushCommonParam() {
        Context context = HostHelper.getAppContext();
        // A null or empty Android ID is sent as an empty aid value.
        String androidId = CommendUtils.getAndroidID(context);
        return "pkg=" + Uri.encode(context.getPackageName())
                + "&ver=" + Uri.encode(UpdateConfig.getInstance().getVersionName())
                + "&ch=" + HostHelper.getChannel()
                + "&aid=" + Uri.encode(TextUtils.isEmpty(androidId) ? "" : androidId)
                + "&lan=" + Uri.encode(getCMLanguageParam());
    }

    /**
     * The selected language as {@code <language>-<COUNTRY>}, e.g. en-US.
     */
    public static String getCMLanguageParam() {
        Context context = HostHelper.getAppContext();
        LanguageCountry lc = ServiceConfigManager.getInstanse(context).getLanguageSelected(context);
        // Locale.US keeps the upper-casing independent of the device locale, such as Turkish
        // dotted i.
        return lc.getLanguage() + "-" + lc.getCountry().toUpperCase(Locale.US);
    }
}
