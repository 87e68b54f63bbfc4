package com.kwad.sdk.core.network;

/**
 * Stands in for the short-video content SDK (its network layer): the result callback of a
 * JsonRequest. Subclasses override onSuccess and onError.
 */
public abstract class ResponseCallback<R, T> {
    public void onError(R request, int errorCode, String errorMsg) {
    }

    public void onSuccess(R request, T result) {
    }
}
