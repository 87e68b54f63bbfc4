package com.alterel.hpsharelib.kinfocreporter;

/**
 * Reports of cloud-delivered (festival) resources on the app's pages.
 */
public class FloatingWindowReporter {

    /**
     * Whether the cloud resource of one kind was shown on the page; its display row is reported
     * when the page stops.
     */
    public static class CloudResourceStatus {

        private final int type;
        /**
         * False until the page sets it on showing the resource.
         */
        public boolean isShow;

        public CloudResourceStatus(int type) {
            this.type = type;
        }

        /**
         * The display row: the resource kind and whether it showed.
         */
        public String getShowDes() {
            // For example, type 3 shown gives "type=3&show=1".
            return "type=" + type + "&show=" + (isShow ? 1 : 0);
        }
    }
}
