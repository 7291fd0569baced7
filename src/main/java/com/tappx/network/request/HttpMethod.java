/*
 * HTTP verbs a request declares; RequestAdapter maps each to Volley.
 */
package com.tappx.network.request;

/**
 * Supported request methods.
 */
public enum HttpMethod {
    POST,
    GET,
    PUT,
    DELETE,
    HEAD,
    OPTIONS,
    TRACE,
    PATCH
}
