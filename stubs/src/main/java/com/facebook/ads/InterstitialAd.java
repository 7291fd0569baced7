package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's interstitial (an ad service, not rebuilt): no ad
 * network is reachable, so the ad never loads and show() shows nothing.
 */
public class InterstitialAd {

    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Asks for an ad: no network answers, so the ad stays unloaded. */
    public void loadAd() {
    }

    /**
     * Always false, as loadAd does nothing; the SDK's turns true once an ad arrives.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /** False: no ad was shown. */
    public boolean show() {
        return false;
    }
}
