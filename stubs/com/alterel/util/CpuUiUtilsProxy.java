package com.alterel.util;

/**
 * Stand-in for the entry to the CPU plugin's UI helpers. The plugin is not installed here, so its
 * module answers as the host does without it: there is no CPU temperature reading (null).
 */
public class CpuUiUtilsProxy {

    private static final CpuUiUtils MODULE = new CpuUiUtils();

    public static CpuUiUtils getCpuUiUtils() {
        return MODULE;
    }

    /**
     * The CPU plugin's UI helper module, as the host sees it without the plugin.
     */
    public static class CpuUiUtils {

        /**
         * The CPU temperature as {raw, smoothed} in degrees Celsius; null without the plugin.
         */
        public float[] getCpuTemperature(boolean smoothed) {
            return null;
        }

        /**
         * The home page's CPU-abnormal alert was tapped; without the plugin there is no alert.
         */
        public void setCpuAbnormalMainAlertClick() {
        }

        /**
         * The home page's temperature alert was tapped; without the plugin there is no alert.
         */
        public void setTempAbnoamalMainAlertClick() {
        }
    }
}
