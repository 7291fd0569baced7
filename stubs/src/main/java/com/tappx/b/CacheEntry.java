package com.tappx.b;

import java.util.Map;

/**
 * Stand-in for the tappx SDK's network module (obfuscated, not served; a small replacement on
 * HttpURLConnection): what the cache headers of an answer say, made by
 * {@link com.tappx.b.a.k#a(p)}.
 */
public class CacheEntry {

    public final byte[] data;
    public final String etag;
    /** Date header in ms, 0 when absent. */
    public final long serverDate;
    /** Until when the answer is fresh, in ms; 0 when it is stale at once. */
    public final long ttl;
    public final Map<String, String> responseHeaders;

    public CacheEntry(byte[] data, String etag, long serverDate, long ttl,
            Map<String, String> responseHeaders) {
        this.data = data;
        this.etag = etag;
        this.serverDate = serverDate;
        this.ttl = ttl;
        this.responseHeaders = responseHeaders;
    }
}
