package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial (an ad service, not rebuilt): no ad network is
 * reachable, so the ad never loads and show() has nothing to show.
 */
public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Asks for an ad: no network answers, so the ad stays unloaded. */
    public void loadAd() {
    }

    /**
     * Always false here, as loadAd asks for nothing; the library's turns true once an ad has
     * loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
