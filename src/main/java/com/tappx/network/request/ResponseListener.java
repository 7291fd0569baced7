package com.tappx.network.request;

/**
 * Helper for dealing with a returning response from a {@link Request}.
 * @param <T> the type of return parsed data expected.
 */
public interface ResponseListener<T> {

    /** Called with a successful response. */
    void onResponse(T response);
}
