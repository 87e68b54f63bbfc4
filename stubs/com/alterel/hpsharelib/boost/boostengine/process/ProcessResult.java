package com.alterel.hpsharelib.boost.boostengine.process;

/**
 * Stand-in for the process-killing engine's scan result: the memory left available, in bytes.
 */
public class ProcessResult {

    public long mTotalAvailMem;
}
