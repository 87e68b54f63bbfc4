/*
 * Calls JunkScanController's three notify methods directly and reads back what the shadow
 * NotificationManager collected. Memory notifications are driven by a shadow ActivityManager whose
 * memory info the test sets, and the junk scan by a real file placed in the app's cache folder on
 * shared storage. posted() runs the background thread's looper first, so anything the controller
 * queued there is posted before the notifications are read.
 */
package com.ixvatra.security.main;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.alterel.boost.acc.ui.AppStandbyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pre-show notifications, each posted through JunkScanController as its callers would.
 */
@RunWith(RobolectricTestRunner.class)
public class JunkScanControllerTest {

    final Application app = RuntimeEnvironment.getApplication();

    private List<Notification> posted() {
        // Posting goes through the background thread's handler, so its looper must run before the
        // list is read.
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void usedMemory(long percent) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = 1000;
        // Total memory is 1000 and available is 1000 minus ten per percent: 70 gives 300
        // available, 70% used.
        info.availMem = 1000 - percent * 10;
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        am.setMemoryInfo(info);
    }

    @Test
    public void memoryNotifiesFromSixtyPercentUsed() {
        usedMemory(50);
        new JunkScanController(app).showMemoryNotify(17);
        // At 50% used, nothing is posted.
        assertTrue(posted().isEmpty());
        usedMemory(70);
        new JunkScanController(app).showMemoryNotify(17);
        List<Notification> shown = posted();
        // At 70% exactly one notification exists, with the rounded percent in its text.
        assertEquals(1, shown.size());
        assertEquals("Your phone is running slow", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("70% of memory is in use", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Boost", shown.get(0).actions[0].title.toString());
    }

    @Test
    public void batteryOpensBatterySaver() {
        new JunkScanController(app).showBatteryNotify(5);
        Notification shown = posted().get(0);
        assertEquals(AppStandbyMainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void junkScanThenNotifiesItsSize() throws Exception {
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/cache");
        assertTrue(cache.mkdirs());
        RandomAccessFile junk = new RandomAccessFile(new File(cache, "junk.tmp"), "rw");
        // setLength makes a 6 MiB file, 6 × 1024 × 1024 bytes, without writing its contents.
        junk.setLength(6L * 1024 * 1024);
        junk.close();
        JunkScanController controller = new JunkScanController(app);
        controller.scanJunkAndNotify(16);
        Notification shown = posted().get(0);
        // The scan stores its size in whole megabytes, and the title shows the same 6.
        assertEquals(6, controller.scanSizeMb);
        assertEquals("6MB of junk can be cleaned", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
