package com.alterel.base;

import android.os.Environment;

import com.alterel.hpsharelib.base.Commons;
import com.alterel.hpsharelib.base.util.io.StorageInfo;
import com.alterel.hpsharelib.base.util.io.StorageInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BaseHelperTest {

    private static final long BLOCK = ShadowStatFs.BLOCK_SIZE;

    @Test
    public void storageFiguresOfDataAndCards() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 300);
        StorageInfo data = StorageInfoUtils.getDeviceStorageInfo();
        assertEquals(1000 * BLOCK, data.allSize);
        assertEquals(300 * BLOCK, data.freeSize);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(BaseHelper.getSdcardStorageInfo());
        assertNull(BaseHelper.getInternalSdStorageInfo());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200, 50, 50);
        assertEquals(200 * BLOCK, BaseHelper.getSdcardStorageInfo().allSize);
        assertEquals(50 * BLOCK, BaseHelper.getInternalSdStorageInfo().freeSize);

        // Only a mounted removable volume counts as the removable card.
        File card = RuntimeEnvironment.getApplication().getExternalFilesDirs(null)[0];
        ShadowStatFs.registerStats(card, 100, 10, 10);
        ShadowEnvironment.setExternalStorageState(card, Environment.MEDIA_MOUNTED);
        assertNull(BaseHelper.getRemovableStorageInfo());
        ShadowEnvironment.setExternalStorageRemovable(card, true);
        assertEquals(100 * BLOCK, BaseHelper.getRemovableStorageInfo().allSize);
    }

    @Test
    public void percentageRejectsImpossibleSizes() {
        assertEquals(30, Commons.calcPercentage(300, 1000));
        assertEquals(33, Commons.calcPercentage(1, 3));
        for (long[] bad : new long[][] {{1, 0}, {5, 4}, {-1, 4}}) {
            try {
                Commons.calcPercentage(bad[0], bad[1]);
                fail("accepted " + bad[0] + " of " + bad[1]);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
