package com.tappx.b;

/**
 * Stand-in for the tappx SDK's network module (obfuscated, not served; a small replacement on
 * HttpURLConnection): the error listener of a request.
 */
public interface aa {

    /** Called on the main thread when the request fails. */
    void a(af error);
}
