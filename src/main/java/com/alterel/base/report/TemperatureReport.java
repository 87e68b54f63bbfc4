package com.alterel.base.report;

import com.alterel.hpsharelib.report.BaseTracer;

/**
 * Reports the CPU temperature that the home header shows: state 1 too hot, 2 normal; the
 * temperature in degrees (99 when there was no reading); modify 1 for a hot reading while the
 * stored temperature-modified flag is set, else 2.
 */
public class TemperatureReport extends BaseTracer {

    /**
     * Every setter returns this, so a row can be built in one chain.
     */
    public TemperatureReport() {
        super("cm_cooler_home_temperature");
    }

    public TemperatureReport setState(byte state) {
        set("state", state);
        return this;
    }

    public TemperatureReport setTemperature(int temperature) {
        set("temperature", temperature);
        return this;
    }

    /**
     * The value is not checked; only 1 and 2 carry meaning in the table.
     */
    public TemperatureReport setModifyFlag(int modify) {
        set("modify", modify);
        return this;
    }
}
