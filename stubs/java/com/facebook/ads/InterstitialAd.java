package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook's interstitial ad (the ad service is not available): it loads and shows
 * nothing.
 */
public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean show() {
        return false;
    }
}
