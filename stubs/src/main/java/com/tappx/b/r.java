package com.tappx.b;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the tappx SDK's network module (obfuscated, not served; a small replacement on
 * HttpURLConnection): the base class of a request that {@link v} sends.
 * Method codes: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH.
 */
public abstract class r<T> {

    final int method;
    final String url;
    final aa errorListener;
    /** Set by {@link v#a(r)}: first come, first served within a priority. */
    long sequence;
    Object tag;
    volatile boolean canceled;
    boolean retryEnabled = true;
    h retryPolicy = new h(2500, 1, 1f);

    public r(int method, String url, aa errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Parses a 2xx answer, on a worker thread. */
    protected abstract z<T> a(p response);

    /** Delivers a successful parse, on the main thread. */
    protected abstract void a(T response);

    /** Body of a PUT or PATCH request, or null for none. */
    public byte[] a() {
        return null;
    }

    /** Body of a POST request, or null for none. */
    public byte[] b() {
        return a();
    }

    public Map<String, String> c() {
        return Collections.emptyMap();
    }

    public u d() {
        return u.NORMAL;
    }

    /** A canceled request is not sent, or if already sent, not delivered. */
    public void a(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * With retries enabled (the default), a try that gets no answer, times out or gets a 5xx
     * status is repeated up to the policy's maxRetries times; without, the request is tried once.
     */
    public void b(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public void a(h retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    /** The tag that {@link v#a(Object)} cancels by (compared by identity). */
    public void b(Object tag) {
        this.tag = tag;
    }
}
