/*
 * Tests the first-run permission popup driven by ShortCutEntryImpl. tryShow decides whether the
 * popup may appear, and show opens it as the latest dialog. Each showing, click and granted
 * permission adds a "cm_cooler_homepop_first" row to the "infoc" log, and rows() collects these in
 * order. The first test runs the whole sequence: show, request permissions, show again, close,
 * then refuse a third showing. The second test covers the cases where tryShow refuses: a null
 * activity, the cloud switch turned off, and no permission missing.
 */
package com.ixvatra.security.newmain.homepop.guide;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alterel.hpsharelib.configmanager.ServiceConfigManager;
import com.yh.android.cooler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePopTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("infoc")) {
            if (item.msg.startsWith("cm_cooler_homepop_first: ")) {
                // Only the part after the event prefix is kept, so rows compare as plain query
                // strings.
                rows.add(item.msg.substring("cm_cooler_homepop_first: ".length()));
            }
        }
        return rows;
    }

    @Test
    public void popupNamesTheMissingPermissionsAndRequestsThem() {
        ShortCutEntry entry = new ShortCutEntryImpl();
        assertTrue(entry.tryShow(activity));
        entry.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        assertTrue(message, message.contains("phone state, storage and location"));
        assertEquals(Arrays.asList("show_=1&authority=0&click_=0"), rows());

        dialog.findViewById(R.id.button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request uses code 19 and asks for all four permissions, in this order.
        assertEquals(19, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(request.requestedPermissions));
        // The button both requests the permissions and dismisses the dialog.
        assertFalse(dialog.isShowing());

        // The second showing is closed; a third is refused.
        assertTrue(entry.tryShow(activity));
        entry.show(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After two showings, tryShow returns false.
        assertFalse(entry.tryShow(activity));

        ShortCutEntryImpl.onRequestPermissionsResult(new String[] {Manifest.permission.READ_PHONE_STATE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The rows read: first show, click 1 (the button), second show, click 2 (close), then
        // authority=1 when the phone-state permission comes back granted.
        assertEquals(Arrays.asList("show_=1&authority=0&click_=0", "show_=0&authority=0&click_=1",
                "show_=2&authority=0&click_=0", "show_=0&authority=0&click_=2", "show_=0&authority=1&click_=0"),
                rows());
    }

    @Test
    public void popupStaysAwayWhenSwitchedOffOrNothingIsMissing() throws Exception {
        ShortCutEntry entry = new ShortCutEntryImpl();
        assertFalse(entry.tryShow(null));

        // The show count is set to 1 first, so the assertion below shows that a switched-off popup
        // resets it to 0.
        ServiceConfigManager.getInstance().setHomePopFirstHasShowTimes(1);
        FileWriter out = new FileWriter(new File(activity.getFilesDir(), "cloud_config.properties"));
        out.write("cmcooler_homepop_first.homepop_first_switch=false\n");
        out.close();
        assertFalse(entry.tryShow(activity));
        assertEquals(0, ServiceConfigManager.getInstance().getHomePopFirstHasShowTimes());

        // The delete also proves the file was written. Once it is gone, granting all four
        // permissions leaves nothing to ask for, so tryShow refuses.
        assertTrue(new File(activity.getFilesDir(), "cloud_config.properties").delete());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        assertFalse(entry.tryShow(activity));
    }
}
