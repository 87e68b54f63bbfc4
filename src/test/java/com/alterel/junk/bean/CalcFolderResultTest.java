/*
 * Checks that CalcFolderResult equality and hashing follow the path, so a HashSet keeps one entry
 * per path.
 */
package com.alterel.junk.bean;

import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CalcFolderResultTest {

    private static CalcFolderResult folder(String path) {
        CalcFolderResult result = new CalcFolderResult(IJunkRequest.EM_JUNK_DATA_TYPE.CALC_FOLDER);
        result.setPath(path);
        return result;
    }

    @Test
    public void resultsWithOnePathCountOnceInASet() {
        Set<CalcFolderResult> set = new HashSet<CalcFolderResult>();
        set.add(folder("/sdcard/Download"));
        set.add(folder("/sdcard/Download"));
        set.add(folder("/sdcard/bluetooth"));
        // Two null paths also collapse into one entry, so equals and hashCode must handle null:
        // two distinct paths plus null give 3.
        set.add(folder(null));
        set.add(folder(null));
        assertEquals(3, set.size());
        // A new object with the same path is found, not only the instance that was added.
        assertTrue(set.contains(folder("/sdcard/bluetooth")));
    }
}
