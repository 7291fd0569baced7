package com.tappx.b;

/**
 * Stand-in for the tappx SDK's network module (obfuscated, not served; a small replacement on
 * HttpURLConnection): request priorities, least important first.
 */
public enum u {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
