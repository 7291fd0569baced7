/*
 * Creates and loads the interstitial ads of three networks for one Activity, each with its unit id
 * or key read from AppPreferences (default "" when none was stored). The banner methods take a
 * container and leave it unchanged. Callers get the loading ad object back and decide when to show
 * it.
 */
package com.security.applock.vault.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.security.applock.vault.R;

/**
 * Loads the ads of the three networks with the unit ids the remote config stored in
 * AppPreferences. The ad SDKs here are stand-ins without banner views, so the banner loaders
 * add nothing to their container.
 */
public class AdManager {

    private final Activity activity;
    private final AppPreferences preferences;

    public AdManager(Activity activity) {
        this.activity = activity;
        // Opens the shared "app_preferences" file where the remote config left the unit ids.
        this.preferences = new AppPreferences(activity);
    }

    public void loadAdMobRectBanner(LinearLayout container) {
    }

    public void showTappxBanner(LinearLayout container) {
    }

    public void loadFacebookBanner(LinearLayout container) {
    }

    public InterstitialAd prepareInterstitial() {
        InterstitialAd ad = new InterstitialAd(activity);
        // The unit id must be set before loadAd, since the request is made for that unit.
        ad.setAdUnitId(preferences.getString(R.string.pref_google_interstial_ad, ""));
        ad.loadAd();
        return ad;
    }

    public com.tappx.sdk.android.h createTappxInterstitial() {
        com.tappx.sdk.android.h ad = new com.tappx.sdk.android.h(activity,
                preferences.getString(R.string.pref_tappax_key, ""));
        ad.a();
        return ad;
    }

    public com.facebook.ads.InterstitialAd loadFacebookInterstitial() {
        com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(activity,
                preferences.getString(R.string.pref_facebook_interstial_ad, ""));
        ad.loadAd();
        return ad;
    }
}
