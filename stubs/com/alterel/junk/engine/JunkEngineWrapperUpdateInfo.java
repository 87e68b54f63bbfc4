package com.alterel.junk.engine;

/**
 * Stand-in for the junk engine's progress record: the bytes a scan found, and the scan's state
 * (2 when it has finished).
 */
public class JunkEngineWrapperUpdateInfo {

    public long mScanSize;
    public int mEngineWrapperStatus;
}
