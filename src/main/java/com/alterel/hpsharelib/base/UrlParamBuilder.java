package com.alterel.hpsharelib.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.cm.plugincluster.alterel.base.util.system.LanguageCountry;

/**
 * Builds the query strings that the app appends to its web pages' URLs.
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
        sb.append("&ver=").append(Uri.encode(getVersionName(context)));
        if (!TextUtils.isEmpty(expand)) {
            sb.append("&expand=").append(Uri.encode(expand));
        }
        if (top) {
            sb.append("&top=1");
        }
        return sb.toString();
    }

    private static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
