package com.alterel.junk.engine;

/**
 * Stand-in for the junk engine's progress record: the bytes a scan found.
 */
public class JunkEngineWrapperUpdateInfo {

    public long mScanSize;
}
