/*
 * Checks two NotificationUtil helpers. deleteDirectory must remove a nested tree of folders and
 * files, and must also accept a path that is gone or null. getNotificationWhen must return UTC
 * midnight boundaries: tomorrow for false and thirty days back for true.
 */
package com.alterel.base.util.system;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deleteDirectoryRemovesNestedTreeAndIgnoresMissing() throws Exception {
        File root = tmp.newFolder("root");
        new File(root, "a/b").mkdirs();
        new File(root, "a/b/f.txt").createNewFile();
        new File(root, "g.txt").createNewFile();
        NotificationUtil.deleteDirectory(root);
        assertFalse(root.exists());
        // The tree is already gone here, and the next call passes null, so these calls pass just
        // by not throwing.
        NotificationUtil.deleteDirectory(root);
        NotificationUtil.deleteDirectory(null);
    }

    @Test
    public void notificationWhenIsOnDayBoundaries() {
        long day = 24L * 60 * 60 * 1000;
        // Integer division gives whole days since the epoch, so today * day is the last UTC
        // midnight and (today + 1) * day is the next one.
        long today = System.currentTimeMillis() / day;
        assertEquals((today + 1) * day, NotificationUtil.getNotificationWhen(false));
        assertEquals((today - 30) * day, NotificationUtil.getNotificationWhen(true));
    }
}
