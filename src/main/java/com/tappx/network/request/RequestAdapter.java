/*
 * Wraps a Request from this package as a Volley request. The constructor copies the method, URL
 * and retry settings once. Later, Volley calls back into the adapter for body, headers, priority,
 * parsing and delivery, and each call forwards to the wrapped request. Parsing turns a failed
 * Result into a RequestErrorWrapper, which ErrorTranslator unwraps back into the original
 * RequestError. ErrorTranslator also calls isServerError to tell 5xx failures from other network
 * failures.
 */
package com.tappx.network.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/**
 * RequestAdapter to set up a request into the proper operation from the network module.
 */
final class RequestAdapter<T> extends com.android.volley.Request<T> {

    private final Request<T> request;

    public RequestAdapter(Request<T> request) {
        // ErrorTranslator receives every failure for this request, including parse failures
        // returned from parseNetworkResponse.
        super(toNetworkMethod(request.getMethod()), request.getUrl(), new ErrorTranslator(request));
        this.request = request;

        // Retry settings are copied here once, not reread later; the cancel flag becomes the
        // network module's cache flag.
        applyRetryPolicy(request);
        setShouldCache(request.isCanceled());
    }

    /**
     * GET and any value not listed map to Volley's GET.
     */
    private static int toNetworkMethod(HttpMethod method) {
        int networkMethod;

        // Set right request method code of the network module.
        switch (method) {
            case POST:
                networkMethod = Method.POST;
                break;
            case PUT:
                networkMethod = Method.PUT;
                break;
            case DELETE:
                networkMethod = Method.DELETE;
                break;
            case HEAD:
                networkMethod = Method.HEAD;
                break;
            case OPTIONS:
                networkMethod = Method.OPTIONS;
                break;
            case TRACE:
                networkMethod = Method.TRACE;
                break;
            case PATCH:
                networkMethod = Method.PATCH;
                break;
            case GET:
            default:
                networkMethod = Method.GET;
        }

        return networkMethod;
    }

    /**
     * The unqualified Priority here is Volley's nested Request.Priority, while the parameter is
     * this package's enum; any unmatched value falls back to NORMAL.
     */
    private Priority toNetworkPriority(com.tappx.network.request.Priority priority) {
        Priority networkPriority;

        switch (priority) {
            case LOW:
                networkPriority = Priority.LOW;
                break;
            case NORMAL:
                networkPriority = Priority.NORMAL;
                break;
            case HIGH:
                networkPriority = Priority.HIGH;
                break;
            case IMMEDIATE:
                networkPriority = Priority.IMMEDIATE;
                break;
            default:
                networkPriority = Priority.NORMAL;
        }

        return networkPriority;
    }

    static boolean isServerError(VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        if (response == null) {
            return false;
        }

        // The range is inclusive: 503 is a server error, 499 and 600 are not. A missing response,
        // as with no connection, returns false and becomes NETWORK_ERROR.
        return response.statusCode >= 500 && response.statusCode <= 599;
    }

    @Override
    protected Response<T> parseNetworkResponse(com.android.volley.NetworkResponse networkResponse) {
        Result<T> result = request.parseNetworkResponse(new NetworkResponse(networkResponse.statusCode,
                networkResponse.headers, networkResponse.data, networkResponse.networkTimeMs));
        if(!result.isSuccess()) {
            // Sends the parsed RequestError down Volley's error path so ErrorTranslator delivers
            // it unchanged.
            return Response.error(new RequestErrorWrapper(result.error));
        }
        // Volley's cache entry is built from the response headers.
        return Response.success(result.result, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    void applyRetryPolicy(Request<T> request) {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        // With a null policy, Volley's default retry policy and server-error retry setting stay in
        // place.
        if (retryPolicy != null) {
            setShouldRetryServerErrors(retryPolicy.isRetryEnabled());
            // For example, RetryPolicy(2500, 1, 1f) becomes a DefaultRetryPolicy with a 2500 ms
            // timeout, 1 retry and multiplier 1.
            setRetryPolicy(new DefaultRetryPolicy(retryPolicy.getTimeoutMs(), retryPolicy.getMaxRetries(),
                    retryPolicy.getBackoffMultiplier()));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        request.deliverResponse(response);
    }

    @Override
    public byte[] getBody() {
        return request.getBody();
    }

    @Override
    public byte[] getPostBody() {
        // Both body paths return the wrapped request's bytes.
        return getBody();
    }

    @Override
    public Map<String, String> getHeaders() {
        return request.getHeaders();
    }

    @Override
    public Priority getPriority() {
        // Converted on each call, so Volley sees the wrapped request's current priority.
        return toNetworkPriority(request.getPriority());
    }

}
