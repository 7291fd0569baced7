package com.tappx.network.request;

/**
 * Enumeration defining the possible error types on network requests.
 */
public enum ErrorType {
    /**
     * Set for response statuses 500 to 599; every other network failure becomes NETWORK_ERROR.
     */
    SERVER_ERROR,
    NETWORK_ERROR,
    PARSE_ERROR,
    NO_FILL
}
