package com.alterel.security.report;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Records which kind of security red dot the user clicked (table cm_security_reddot): 1 the plain
 * red dot, 2 never scanned, 3 not scanned for a long time.
 */
public class SecurityRedDotRecorder extends BaseTracer {

    private SecurityRedDotRecorder() {
        super("cm_security_reddot");
    }

    public static void onRedDotClick() {
        report(1);
    }

    public static void onNeverScanClick() {
        report(2);
    }

    public static void onLongTimeNoScanClick() {
        report(3);
    }

    /**
     * A new row per click, so each report carries only its own type.
     */
    private static void report(int type) {
        SecurityRedDotRecorder recorder = new SecurityRedDotRecorder();
        recorder.set("type", type);
        recorder.report();
    }
}
