package com.cm.plugincluster.junkengine.junk.bean;

import com.cm.plugincluster.junkengine.junk.engine.IJunkRequest;

/**
 * Base of the junk result items: their data type and size.
 */
public abstract class JunkInfoBase implements Comparable<JunkInfoBase> {

    /**
     * Final: set once, by either constructor.
     */
    private final IJunkRequest.EM_JUNK_DATA_TYPE mJunkDataType;
    protected long mSize;
    /**
     * Tells a size of 0 that was set from one never set.
     */
    protected boolean mbHaveSetSize;

    public JunkInfoBase(IJunkRequest.EM_JUNK_DATA_TYPE junkDataType) {
        mJunkDataType = junkDataType;
    }

    /**
     * Copies the type and the size.
     */
    public JunkInfoBase(JunkInfoBase other) {
        // Copies these fields only; subclasses copy their own state.
        mJunkDataType = other.mJunkDataType;
        mSize = other.mSize;
        mbHaveSetSize = other.mbHaveSetSize;
    }

    public IJunkRequest.EM_JUNK_DATA_TYPE getJunkDataType() {
        return mJunkDataType;
    }

    public abstract String getName();
}
