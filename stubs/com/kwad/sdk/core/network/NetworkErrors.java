package com.kwad.sdk.core.network;

/**
 * Stands in for the short-video content SDK (its error codes): the code for an answer that holds
 * no data, apart from HTTP statuses and JsonRequest's -1 (I/O) and -2 (parse).
 */
public final class NetworkErrors {
    private NetworkErrors() {
    }

    /**
     * The "no data" error.
     */
    public static final class ErrorCodes {
        public static final int errorCode = 1001;
        public static final String errorMsg = "no data";

        private ErrorCodes() {
        }
    }
}
