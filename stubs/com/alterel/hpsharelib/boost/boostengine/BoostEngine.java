package com.alterel.hpsharelib.boost.boostengine;

/**
 * Stand-in for the process-killing engine's task ids; only the memory task is named here.
 */
public class BoostEngine {

    public static final int BOOST_TASK_MEM = 1;
}
