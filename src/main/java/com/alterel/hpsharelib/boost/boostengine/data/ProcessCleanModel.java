package com.alterel.hpsharelib.boost.boostengine.data;

/**
 * Result of a process clean: the memory it released, in MB.
 */
public class ProcessCleanModel {

    /**
     * In megabytes, unlike the byte figures used elsewhere, so convert before mixing them.
     */
    private final float releaseMemory;

    public ProcessCleanModel(float releaseMemory) {
        this.releaseMemory = releaseMemory;
    }

    public float getReleaseMemory() {
        return releaseMemory;
    }
}
