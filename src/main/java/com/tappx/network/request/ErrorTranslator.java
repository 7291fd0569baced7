package com.tappx.network.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

/**
 * Translates {@link VolleyError} errors into a {@link RequestError}
 * and delivers it to the request's error listener.
 */
class ErrorTranslator implements Response.ErrorListener {

    final Request request;

    /** Sets up an error translator for the given request. */
    ErrorTranslator(Request request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Ensure the listener has been set.
        ErrorListener errorListener = request.getErrorListener();
        // Without an error listener, the failure is dropped silently.
        if (errorListener != null) {
            RequestError wrappedError;

            // Check for error type.
            if (error instanceof RequestErrorWrapper) {
                // Parse failures keep their own type, headers and status instead of being
                // reclassified.
                wrappedError = ((RequestErrorWrapper)error).getError();
            } else {
                // With no response attached, headers are null and the status is -1, matching
                // RequestError's no-response form.
                Map<String, String> headers = error.networkResponse != null ? error.networkResponse.headers : null;
                int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : -1;

                // Status 500 to 599 gives SERVER_ERROR; anything else, including 4xx and no
                // response at all, is reported as NETWORK_ERROR.
                if (RequestAdapter.isServerError(error)) {
                    wrappedError = new RequestError(ErrorType.SERVER_ERROR, headers, statusCode);
                } else {
                    wrappedError = new RequestError(ErrorType.NETWORK_ERROR, headers, statusCode);
                }
            }

            errorListener.onErrorResponse(wrappedError);
        }
    }

}
