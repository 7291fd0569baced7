package com.tappx.network.request;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class NetworkResponse {

    /**
     * Creates a new network response.
     * @param statusCode the HTTP status code
     * @param headers Headers returned with this response, or null for none
     */
    public NetworkResponse(int statusCode, Map<String, String> headers, byte[] data,
            long networkTimeMs) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.data = data;
        this.networkTimeMs = networkTimeMs;
    }

    public final int statusCode;

    /**
     * Response body.
     */
    public final byte[] data;

    /**
     * Response headers.
     */
    public final Map<String, String> headers;

    /**
     * Length of time taken to process this response.
     */
    public final long networkTimeMs;

    /**
     * Returns the parsed character set from the Content-Type header.
     */
    public static String parseCharset(Map<String, String> headers) {
        // ISO-8859-1 is the fallback when Content-Type names no charset.
        return parseCharset(headers, "ISO-8859-1");
    }

    /**
     * Returns the charset specified in the Content-Type of this header, or the
     * defaultCharset if none can be found.
     */
    static String parseCharset(Map<String, String> headers, String defaultCharset) {
        if (headers == null) {
            return defaultCharset;
        }
        // The key must match "Content-Type" under the map's own key comparison; a case-insensitive
        // map also accepts other casings.
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            // Index 0 is the media type itself, so parameters start at 1. For example, "text/html;
            // charset=UTF-8" yields "UTF-8".
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                // The parameter name is matched case-sensitively, and the value is returned
                // exactly as written.
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    public String getBodyAsString() {
        String bodyAsString;
        // A null body gives a null string, not an empty one.
        if (data == null) {
            bodyAsString = null;
        } else {
            try {
                bodyAsString = new String(data, parseCharset(headers));
            } catch (UnsupportedEncodingException e) {
                // An unsupported charset name falls back to the platform default charset instead
                // of failing.
                bodyAsString = new String(data);
            }
        }
        return bodyAsString;
    }
}
