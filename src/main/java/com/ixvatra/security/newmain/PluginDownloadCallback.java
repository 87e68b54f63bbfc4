package com.ixvatra.security.newmain;

/**
 * Runs once plugin 11 is downloaded and started. The plugin names no screen of its own in this
 * app, so there is nothing to open.
 */
class PluginDownloadCallback implements Runnable {
    final NewMainFragment fragment;

    PluginDownloadCallback(NewMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This does nothing: no screen opens after the plugin starts.
     */
    @Override
    public void run() {
    }
}
