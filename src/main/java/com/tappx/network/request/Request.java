package com.tappx.network.request;

import java.util.Map;
import java.util.TreeMap;

/**
 * Base class for all network requests.
 * @param <T> The type of parsed response this request expects.
 */
public abstract class Request<T> {

    /**
     * Priority values.
     */
    private Priority priority = Priority.NORMAL;

    /**
     * Responder listener for delivering responses.
     */
    private ResponseListener<T> responseListener;

    /**
     * Error listener to deliver any parsed errors to.
     */
    private ErrorListener errorListener;

    /**
     * The retry policy for this request.
     */
    private RetryPolicy retryPolicy;

    /**
     * True if this request has been canceled.
     */
    private boolean canceled;

    /**
     * Subclasses must implement this to parse the raw network response
     * and return an appropriate response type.
     * @param response NetworkResponse Response from the network
     * @return Result for the given response
     */
    protected abstract Result<T> parseNetworkResponse(NetworkResponse response);

    /**
     * Delivers a response to the listener.
     */
    protected void deliverResponse(T response) {
        // A request built without a listener drops successful responses silently.
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }

    /**
     * Base constructor.
     * @param listener listener to push the operation result to.
     * @param errorListener listener to push errors to.
     */
    protected Request(ResponseListener<T> listener, ErrorListener errorListener) {
        this.responseListener = listener;
        this.errorListener = errorListener;
    }

    public abstract HttpMethod getMethod();
    public abstract String getUrl();
    /**
     * RequestAdapter passes these through unchanged as the outgoing headers.
     */
    public abstract Map<String, String> getHeaders();
    /**
     * RequestAdapter passes this through unchanged as the request body.
     */
    public abstract byte[] getBody();

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    /**
     * Null unless set, in which case RequestAdapter leaves the network layer's retry settings
     * untouched.
     */
    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /**
     * RequestAdapter copies this flag only in its constructor, so later changes do not reach an
     * adapter already built.
     */
    public boolean isCanceled() {
        return canceled;
    }

    public Priority getPriority() {
        return priority;
    }

    /**
     * NORMAL by default, and read again each time the adapter is asked for its priority.
     */
    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    protected Map<String, String> createHeaders() {
        // Keys compare without regard to case, so "content-type" and "Content-Type" refer to the
        // same entry.
        return new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    }

}
