package com.tappx.b;

/**
 * Stand-in for the tappx SDK's network module (obfuscated, not served; a small replacement on
 * HttpURLConnection): a failed request.
 */
public class af extends Exception {

    /** The answer that failed (a non-2xx status), or null when there was no answer. */
    public final p a;

    /** A failure with no answer: no connection, a timeout or a broken exchange. */
    public af() {
        this(null);
    }

    public af(p response) {
        this.a = response;
    }
}
