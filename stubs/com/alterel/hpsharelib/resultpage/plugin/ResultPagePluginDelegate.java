package com.alterel.hpsharelib.resultpage.plugin;

/**
 * Stand-in for the result-page plugin's entry point. The plugin is not installed; its default
 * module has no result-page ads to preload or clear.
 */
public class ResultPagePluginDelegate {

    private static final ResultPageModule MODULE = new ResultPageModule();

    public static ResultPageModule getResultPageModule() {
        return MODULE;
    }

    /** The module handed out without the plugin. */
    public static class ResultPageModule {

        public void preLoadResultPageAdData(boolean junk, boolean boost) {
        }

        public void clearPreloadResultPageAd() {
        }
    }
}
