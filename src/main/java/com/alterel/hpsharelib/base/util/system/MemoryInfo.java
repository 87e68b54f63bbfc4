package com.alterel.hpsharelib.base.util.system;

import com.alterel.hpsharelib.boost.process.util.ProcessInfoHelper;

/**
 * Memory use for a given amount of available memory, against the device's total memory.
 */
public class MemoryInfo {

    private final long totalMem;
    private final long availMem;

    private MemoryInfo(long totalMem, long availMem) {
        this.totalMem = totalMem;
        this.availMem = availMem;
    }

    public static MemoryInfo newInstance(long availMem) {
        // The total is read now from ActivityManager. The available figure comes from the caller.
        return new MemoryInfo(ProcessInfoHelper.getTotalMemoryByte(), availMem);
    }

    /**
     * Used memory in percent, 0 when the total is unknown.
     */
    public int getPercent() {
        if (totalMem <= 0) {
            return 0;
        }
        // Example: a total of 4,000 MB with 1,000 MB available gives 75. The cast truncates.
        return (int) ((totalMem - availMem) * 100 / totalMem);
    }
}
