/*
 * Checks that CacheOfflineResult reads a hand-built parcel and writes an identical one back.
 */
package com.alterel.junk.bean;

import android.os.Parcel;

import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CacheOfflineResultTest {

    @Test
    public void parcelRoundTripKeepsEveryField() {
        // Values are written in the order the creator is expected to read them: type name, root
        // path, path list, name, an int, a long and a second int.
        Parcel in = Parcel.obtain();
        in.writeString("CACHE_OFFLINE");
        in.writeString("/sdcard/app/cache");
        in.writeList(Arrays.asList("/sdcard/app/cache/a", "/sdcard/app/cache/b"));
        in.writeString("app.apk");
        in.writeInt(7);
        in.writeLong(4096L);
        in.writeInt(1);
        // Rewinds so the creator reads from the first value.
        in.setDataPosition(0);
        CacheOfflineResult result = CacheOfflineResult.CREATOR.createFromParcel(in);
        assertEquals(IJunkRequest.EM_JUNK_DATA_TYPE.CACHE_OFFLINE, result.getJunkDataType());
        assertEquals("app.apk", result.getName());
        assertEquals(Arrays.asList("/sdcard/app/cache/a", "/sdcard/app/cache/b"), result.getFilePathList());

        Parcel out = Parcel.obtain();
        result.writeToParcel(out, 0);
        // Equal marshalled bytes show that writeToParcel keeps the same order and all seven
        // values.
        assertArrayEquals(in.marshall(), out.marshall());
    }
}
