package com.tappx.network.request;

import com.android.volley.VolleyError;

/**
 * RequestErrorWrapper wraps a {@link RequestError} into a network error so it can be passed
 * through the network module. Should only be used internally.
 */
class RequestErrorWrapper extends VolleyError {

    /**
     * Carries a parse failure unchanged, so ErrorTranslator can hand the original RequestError
     * back.
     */
    private final RequestError error;

    RequestErrorWrapper(RequestError error) {
        this.error = error;
    }

    public RequestError getError() {
        return error;
    }

}
