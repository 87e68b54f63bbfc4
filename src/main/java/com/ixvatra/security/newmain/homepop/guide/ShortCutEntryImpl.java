/*
 * Home pop guide that asks for phone-state, storage and location permissions. canShow checks a
 * cloud switch, a cloud-set maximum number of shows and that at least one permission is missing.
 * doShow rebuilds the missing list, turns it into HTML text and opens the base dialog with a
 * HomePopPermissionCallback holding that list, then counts and reports the show. The static
 * onRequestPermissionsResult takes the system's answer, reports each granted permission and runs
 * push sync and SDK setup. The show count is held in ServiceConfigManager, so every instance
 * shares it.
 */
package com.ixvatra.security.newmain.homepop.guide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.alterel.hpsharelib.base.util.HostHelper;
import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.alterel.hpsharelib.recommendapps.CloudConfigDataGetter;
import com.alterel.util.CMLogUtils;
import com.ixvatra.security.AppEnv;
import com.ixvatra.security.MainEntry;
import com.ixvatra.security.newmain.homepop.report.HomePopReporter;
import com.ixvatra.security.update.push.PushManager;
import com.plug.feature.PluginFeatureChecker;
import com.yh.android.cooler.R;

import java.util.ArrayList;
import java.util.List;

public class ShortCutEntryImpl extends BasePermissionGuideDialog {
    @Override
    public boolean canShow() {
        // The switch defaults to on when the cloud has no value for it.
        boolean cloudSwitch = CloudConfigDataGetter.getBooleanValue(9, "cmcooler_homepop_first", "homepop_first_switch", true);
        CMLogUtils.w("phone_storage_dialog", "homePopSwitch " + cloudSwitch);
        // Turning the switch off also resets the show count to 0, so re-enabling it starts the
        // count again.
        if (!cloudSwitch) {
            CMLogUtils.w("phone_storage_dialog", "homePopSwitch false clear times before " + ServiceConfigManager.getInstanse().getHomePopFirstHasShowTimes());
            ServiceConfigManager.getInstanse().setHomePopFirstHasShowTimes(0);
            CMLogUtils.w("phone_storage_dialog", "homePopSwitch false clear times after " + ServiceConfigManager.getInstanse().getHomePopFirstHasShowTimes());
            return false;
        }

        // Defaults to 2. With 2 shows already recorded, 2 >= 2, so the guide stays hidden.
        int maxShowTimes = CloudConfigDataGetter.getIntValue(9, "cmcooler_homepop_first", "homepop_first_maxtime", 2);
        CMLogUtils.w("phone_storage_dialog", " maxShowTimes " + maxShowTimes + " times " + ServiceConfigManager.getInstanse().getHomePopFirstHasShowTimes()
                + " maxShowTimes " + maxShowTimes
        );
        if (ServiceConfigManager.getInstanse().getHomePopFirstHasShowTimes() >= maxShowTimes) {
            CMLogUtils.w("phone_storage_dialog", " times is max");
            return false;
        }

        // Reads the activity field, so tryShow must have stored a non-null activity first.
        ArrayList permissionList = getMissingPermissions();
        return permissionList.size() > 0;

    }

    @Override
    public void doShow() {
        showPermissionGuide();
    }

    private boolean showPermissionGuide() {
        // Checked again here, so doShow does nothing if everything was granted after canShow ran.
        ArrayList<String> permissionList = getMissingPermissions();
        if (permissionList.size() > 0) {
            String title = activity.getString(R.string.dialog_home_permission_guide_clean_title);
            String text = buildPermissionText(permissionList);
            showDialog(title, text, R.drawable.home_pop_first_top_bg, new HomePopPermissionCallback(this, permissionList));

            // Counting and reporting run even when showDialog skipped showing because the activity
            // was finishing. The reported number is the count read back after the no-argument
            // setter.
            ServiceConfigManager.getInstanse().setHomePopFirstHasShowTimes();
            HomePopReporter.reportShow(ServiceConfigManager.getInstanse().getHomePopFirstHasShowTimes());
            return true;
        }

        return false;
    }

    @SuppressLint("InlinedApi")
    private ArrayList<String> getMissingPermissions() {
        ArrayList<String> permissionList = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // READ_EXTERNAL_STORAGE was added in API 16, so older platforms skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return permissionList;
    }

    private String buildPermissionText(List permissionList) {
        // A null or empty list gives an empty string, but the only caller passes a non-empty list.
        if (permissionList == null || permissionList.size() == 0) {
            return "";
        }
        List<String> permissionNameList = new ArrayList<String>();
        for (int i = 0; i < permissionList.size(); i++) {
            String permission = (String) permissionList.get(i);

            switch (permission) {
                case Manifest.permission.READ_PHONE_STATE:
                    permissionNameList.add(activity.getString(R.string.dialog_home_permission_guide_phone_state));
                    break;

                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                // Both storage permissions map to one name, so the name list holds at most three
                // entries: phone state, storage and location.
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    String name = activity.getString(R.string.dialog_home_permission_guide_external_storage);
                    if (!permissionNameList.contains(name)) {
                        permissionNameList.add(name);
                    }
                    break;

                case Manifest.permission.ACCESS_FINE_LOCATION:
                    permissionNameList.add(activity.getString(R.string.dialog_home_permission_guide_find_location));
                    break;

                default:
                    break;
            }
        }

        String htmlItem = activity.getString(R.string.dialog_home_permission_guide_content_tip_html);
        // Example: missing write storage, read storage and location gives two names, storage and
        // location, so the two-item branch joins them with the "and" string.
        if (permissionNameList.size() == 1) {
            String permission1 = String.format(htmlItem, permissionNameList.get(0));
            return formatString(R.string.dialog_home_permission_guide_clean_permission_content, permission1);
        } else if (permissionNameList.size() == 2) {
            String permission1 = String.format(htmlItem, permissionNameList.get(0));
            String permission2 = String.format(htmlItem, permissionNameList.get(1));

            return formatString(R.string.dialog_home_permission_guide_clean_permission_content,
                    permission1 + activity.getString(R.string.dialog_home_permission_guide_and) + permission2);
        } else {
            // Reached with three names, the most the list can hold. The and1 string joins the
            // first two names and the and string joins the last two.
            String permission1 = String.format(htmlItem, permissionNameList.get(0));
            String permission2 = String.format(htmlItem, permissionNameList.get(1));
            String permission3 = String.format(htmlItem, permissionNameList.get(2));
            return formatString(R.string.dialog_home_permission_guide_clean_permission_content,
                    permission1
                            + activity.getString(R.string.dialog_home_permission_guide_and1) + permission2
                            + activity.getString(R.string.dialog_home_permission_guide_and) + permission3);
        }
    }

    private String formatString(int resId, String value) {
        // The resource string must carry a single format placeholder, which takes the joined HTML
        // items.
        return String.format(activity.getString(resId), value);
    }

    @SuppressLint("InlinedApi")
    public static void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // Push sync and SDK init run once per granted permission, so two grants in one
                // result run them twice.
                syncPushState();
                MainEntry.initKSSDK(HostHelper.getAppContext());
                switch (permissions[i]) {
                    case Manifest.permission.READ_PHONE_STATE:
                        // Authority codes: phone state 1, read storage 2, write storage 3,
                        // location 4.
                        HomePopReporter.reportAuthority(1);
                        break;

                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        HomePopReporter.reportAuthority(3);
                        break;

                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        HomePopReporter.reportAuthority(2);
                        break;

                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        HomePopReporter.reportAuthority(4);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public static void syncPushState() {
        // Does nothing unless PluginFeatureChecker reports feature 20 as enabled.
        if (PluginFeatureChecker.isFeatureEnabled(20)) {
            PushManager.getInstance().syncState(AppEnv.getInstance());
        }
    }

}
