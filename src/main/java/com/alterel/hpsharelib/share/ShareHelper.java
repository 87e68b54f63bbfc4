package com.alterel.hpsharelib.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.base.util.system.ComponentUtils;
import com.alterel.kinfoc.KInfocClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Share targets: the apps that accept plain text through ACTION_SEND, kept from the last lookup
 * until {@link #cleanShareInfo()}, and the share intent sent to one of them.
 */
public class ShareHelper {

    /** Share started from the about screen. */
    public static final int CM_ABOUT = 100;

    /** Packages put first when a caller prefers them: QQ, Qzone, WeChat and Renren. */
    private static final List<String> PREFERRED = Arrays.asList(
            "com.tencent.mobileqq", "com.qzone", "com.tencent.mm", "com.renren.mobile.android");

    private static List<ShareData> shareInfo;

    /**
     * One app that can take a share: its package in {@link #name}, the activity that answers,
     * its label and icon.
     */
    public static class ShareData {
        public final String name;
        public final String activityName;
        public final CharSequence label;
        public final Drawable icon;

        ShareData(String name, String activityName, CharSequence label, Drawable icon) {
            this.name = name;
            this.activityName = activityName;
            this.label = label;
            this.icon = icon;
        }
    }

    /**
     * Looks the targets up again, so the count is current, and keeps them for the next list.
     */
    public static synchronized int getShareCount() {
        // Dropping the cache forces getShareInfo to query the package manager again.
        shareInfo = null;
        return getShareInfo().size();
    }

    public static synchronized void cleanShareInfo() {
        shareInfo = null;
    }

    /**
     * All targets in the package manager's order; with preferredFirst the preferred packages
     * come first, in their fixed order.
     */
    public static List<ShareData> getAllShareData(boolean preferredFirst) {
        // A copy, so callers may reorder or trim it without touching the cached list.
        List<ShareData> all = new ArrayList<ShareData>(getShareInfo());
        if (!preferredFirst) {
            return all;
        }
        List<ShareData> sorted = new ArrayList<ShareData>();
        // Every target of a preferred package is taken, so a package with two matching activities
        // keeps both, side by side.
        for (String pkg : PREFERRED) {
            for (ShareData data : all) {
                if (pkg.equals(data.name)) {
                    sorted.add(data);
                }
            }
        }
        // Preferred packages were taken above, so each target appears exactly once. For example,
        // [x, com.tencent.mm, y, com.tencent.mobileqq] becomes [com.tencent.mobileqq,
        // com.tencent.mm, x, y].
        for (ShareData data : all) {
            if (!PREFERRED.contains(data.name)) {
                sorted.add(data);
            }
        }
        return sorted;
    }

    /**
     * Sends the title as plain text to the target's activity and reports the share under the
     * caller's stats table.
     */
    public static void startShare(ShareData data, String statTag, String title, int from) {
        Context context = HostHelper.getAppContext();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, title);
        // An explicit component sends the text straight to the chosen activity, with no chooser.
        intent.setClassName(data.name, data.activityName);
        ComponentUtils.startActivity(context, intent);
        // statTag is the stats table. From CM_ABOUT the row is "from=100&pkg=" followed by the
        // package.
        KInfocClient.getInstance().reportData(statTag, "from=" + from + "&pkg=" + data.name);
    }

    private static synchronized List<ShareData> getShareInfo() {
        if (shareInfo == null) {
            Context context = HostHelper.getAppContext();
            PackageManager pm = context.getPackageManager();
            Intent query = new Intent(Intent.ACTION_SEND).setType("text/plain");
            List<ShareData> found = new ArrayList<ShareData>();
            for (ResolveInfo info : pm.queryIntentActivities(query, 0)) {
                found.add(new ShareData(info.activityInfo.packageName, info.activityInfo.name,
                        info.loadLabel(pm), info.loadIcon(pm)));
            }
            // Published only once filled and never changed afterwards, so the unlocked copy in
            // getAllShareData always sees a whole list.
            shareInfo = found;
        }
        return shareInfo;
    }
}
