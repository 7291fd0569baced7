package com.tappx.network.request;

/**
 * Callback interface for delivering network errors.
 */
public interface ErrorListener {

    /**
     * Called when a request fails.
     * @param error The error describing the failure.
     */
    void onErrorResponse(RequestError error);
}
