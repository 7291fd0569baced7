package com.tappx.network.request;

/**
 * The list of potential priorities that requests can assign.
 */
public enum Priority {
    /**
     * Mapped one to one by name onto the network module's priorities.
     */
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
