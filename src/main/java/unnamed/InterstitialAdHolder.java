/*
 * Holds one com.facebook.ads interstitial ad made for a single placement id, and offers loading
 * and showing as separate calls.
 */
package unnamed;

import android.content.Context;

public class InterstitialAdHolder {

    com.facebook.ads.InterstitialAd interstitialAd;


    public InterstitialAdHolder(Context context, String placementId) {
        interstitialAd = new com.facebook.ads.InterstitialAd(context, placementId);
    }

    public void show() {
        interstitialAd.show();
    }

    /**
     * Calls loadAd() on each call, then returns the same instance.
     */
    public com.facebook.ads.InterstitialAd loadAndGet() {
        interstitialAd.loadAd();
        return interstitialAd;
    }
}
