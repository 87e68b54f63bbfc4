package com.alterel.hpsharelib.crash;

import android.content.Context;

/**
 * Stand-in for the crash-reporting SDK's start probe: there is no crash SDK here, so it does
 * nothing.
 */
public class ProbeCrash {

    public static void Probe(Context context) {
    }
}
