package com.tappx.network.request;

import java.util.Map;

/**
 * RequestError returns details to analyze error causes.
 */
public class RequestError extends Exception {

    public final ErrorType type;

    /**
     * Response headers. Null if there are none.
     */
    public final Map<String, String> headers;

    /**
     * Raw status code for the failed request, or -1 if there is none.
     */
    public final int statusCode;

    public RequestError(ErrorType errorType) {
        // Used when no response exists, such as a rejected URL: headers are null and the status
        // code is -1.
        this(errorType, null, -1);
    }

    public RequestError(ErrorType errorType, Map<String, String> headers, int statusCode) {
        this.type = errorType;
        this.headers = headers;
        this.statusCode = statusCode;
    }

    public ErrorType getType() {
        return type;
    }

}
