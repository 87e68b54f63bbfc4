package com.cm.plugincluster.pluginmgr.interfaces;

/**
 * The plugin manager's types that the host uses.
 */
public interface IPluginManager {

    /**
     * Events of one plugin download. Failure codes: 1 network (worth retrying), 2 download,
     * 3 install. Subclasses override the events they need.
     */
    abstract class IPluginFetcherCallback {
        /**
         * Percent of the bundle fetched; 0 while its size is unknown.
         */
        public void onProgress(int progress) {
        }

        public void onSuccess() {
        }

        public void onFail(int code) {
        }
    }
}
