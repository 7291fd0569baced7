package com.tappx.b;

import java.util.Map;

/**
 * Stand-in for the tappx SDK's network module (obfuscated, not served; a small replacement on
 * HttpURLConnection): the raw answer of a request.
 */
public class p {

    /** HTTP status code. */
    public final int a;

    /** Body, empty when the answer has none, null when a failed answer carries none. */
    public final byte[] b;

    /** Headers, keys compared without regard to case; repeated headers joined with ", ". */
    public final Map<String, String> c;

    /** Time the exchange took, in milliseconds. */
    public final long f;

    public p(int statusCode, byte[] data, Map<String, String> headers, long networkTimeMs) {
        this.a = statusCode;
        this.b = data;
        this.c = headers;
        this.f = networkTimeMs;
    }
}
