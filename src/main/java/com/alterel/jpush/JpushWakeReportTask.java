/*
 * Background task that sends one wake report. The int wake type is narrowed to a byte, so values
 * above 127 wrap; for example, 200 is reported as -56.
 */
package com.alterel.jpush;

import com.alterel.jpush.report.WakeStartTracer;

class JpushWakeReportTask implements Runnable {

    final JpushWakedResultReceiver receiver;
    final int wakeType;

    JpushWakeReportTask(JpushWakedResultReceiver receiver, int wakeType) {
        this.receiver = receiver;
        this.wakeType = wakeType;
    }

    @Override
    public void run() {
        new WakeStartTracer().setWakeType((byte)wakeType).report();
    }

}
