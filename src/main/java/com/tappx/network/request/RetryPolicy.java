package com.tappx.network.request;

/**
 * RetryPolicy holds the timeout, number of retries and backoff multiplier for a request.
 */
public class RetryPolicy {

    /**
     * Base option for determining whether to retry or not the requestable operation.
     */
    private boolean retryEnabled;

    /** The current timeout in milliseconds. */
    private final int timeoutMs;

    /** The maximum number of attempts. */
    private final int maxRetries;

    /** The backoff multiplier for the policy. */
    private final float backoffMultiplier;

    /**
     * Creates a retry policy with the given initial timeout, maximum retries and backoff multiplier.
     */
    public RetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        // Values are stored as given, with no range checks; RequestAdapter forwards all three
        // together only when the policy is set on the request.
        this.timeoutMs = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    /** Returns the backoff multiplier for the policy. */
    public float getBackoffMultiplier() {
        return backoffMultiplier;
    }

    /**
     * Choose to retry the {@link Request}, e.g.
     * {@code new RetryPolicy(timeout, retries, backoff).setRetryEnabled(true)}.
     * @param retry True if you want to retry your requests. False if not.
     * @return this retry policy
     */
    public RetryPolicy setRetryEnabled(boolean retry) {
        // Off by default; RequestAdapter passes this flag on separately from the timing values.
        this.retryEnabled = retry;
        return this;
    }

    /** Returns the current timeout. */
    public int getTimeoutMs() {
        return timeoutMs;
    }

    /** Returns the current maximum number of attempts. */
    public int getMaxRetries() {
        return maxRetries;
    }

    /** Returns the current status of retry. */
    public boolean isRetryEnabled() {
        return retryEnabled;
    }

}
