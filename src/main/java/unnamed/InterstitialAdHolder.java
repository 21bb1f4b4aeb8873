package unnamed;

import android.content.Context;

public class InterstitialAdHolder {

    com.facebook.ads.d interstitialAd;


    public InterstitialAdHolder(Context context, String placementId) {
        // One instance per holder.
        interstitialAd = new com.facebook.ads.d(context, placementId);
    }

    public void show() {
        interstitialAd.b();
    }

    /**
     * Calls a() on each call, then returns the same instance.
     */
    public com.facebook.ads.d loadAndGet() {
        interstitialAd.a();
        return interstitialAd;
    }
}
