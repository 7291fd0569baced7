package com.tappx.b;

/**
 * Stand-in for the tappx SDK's network module (obfuscated, not served; a small replacement on
 * HttpURLConnection): the parse result of a request, a value or an error.
 */
public class z<T> {

    final T result;
    /** Cache headers of the answer (this module keeps no cache). */
    final CacheEntry cacheEntry;
    /** Null on success. */
    final af error;

    private z(T result, CacheEntry cacheEntry, af error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    /** A successful parse. */
    public static <T> z<T> a(T result, CacheEntry cacheEntry) {
        return new z<T>(result, cacheEntry, null);
    }

    /** A failed parse. */
    public static <T> z<T> a(af error) {
        return new z<T>(null, null, error);
    }
}
