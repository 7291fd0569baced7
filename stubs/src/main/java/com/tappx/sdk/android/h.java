package com.tappx.sdk.android;

import android.content.Context;

/**
 * Stand-in for the tappx SDK's interstitial (obfuscated; an ad service, not rebuilt): no ad network
 * is reachable, so the ad never loads. a() = load, b() = is ready, c() = show.
 */
public class h {

    private final String key;

    public h(Context context, String key) {
        this.key = key;
    }

    /** Asks for an ad: no network answers, so the ad stays unloaded. */
    public void a() {
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }
}
