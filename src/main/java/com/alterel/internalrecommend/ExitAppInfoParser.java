package com.alterel.internalrecommend;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a cloud list of apps: entries split by ';' or ',', each a flattened component
 * "package/activity" ("package/.Activity" is expanded).
 */
public class ExitAppInfoParser {

    /**
     * Never null; blank entries and entries without a '/' are skipped.
     */
    public static List<ExitAppInfo> parse(String data) {
        List<ExitAppInfo> result = new ArrayList<ExitAppInfo>();
        if (data == null) {
            return result;
        }
        // Empty pieces from doubled or trailing separators are skipped below, like blank entries.
        for (String entry : data.split("[;,]")) {
            // Returns null for blank entries and those without '/'. For example, "a/.B; c/d.E"
            // gives a/a.B and c/d.E.
            ComponentName component = ComponentName.unflattenFromString(entry.trim());
            if (component != null) {
                result.add(new ExitAppInfo(component.getPackageName(), component.getClassName()));
            }
        }
        return result;
    }
}
