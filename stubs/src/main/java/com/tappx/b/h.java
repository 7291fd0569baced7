package com.tappx.b;

/**
 * Stand-in for the tappx SDK's network module (obfuscated, not served; a small replacement on
 * HttpURLConnection): the retry policy of a request.
 */
public class h {

    /** Connect and read timeout of the first try. */
    final int timeoutMs;
    /** Tries after the first one, made only when the request has retries enabled. */
    final int maxRetries;
    /** Each retry's timeout grows by timeout * backoffMultiplier. */
    final float backoffMultiplier;

    public h(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
