/*
 * Configures one BannerAdView through chained setters that each return the builder, and getAdView
 * hands back that same view with every change applied.
 */
package unnamed;

import android.content.Context;

public class AdViewBuilder {

    BannerAdView adView;

    public AdViewBuilder(Context context) {
        adView = new BannerAdView(context);
    }

    public BannerAdView getAdView() {
        return adView;
    }

    public AdViewBuilder withBackgroundColor(int color) {
        adView.setBackgroundColor(color);
        return this;
    }

    public AdViewBuilder withAdSize(BannerAdSize adSize) {
        adView.setAdSize(adSize);
        return this;
    }

    public AdViewBuilder withAdUnitId(String adUnitId) {
        adView.setAdUnitId(adUnitId);
        return this;
    }

    /**
     * Builds a new default request on each call, so calling this again starts another load on the
     * same view.
     */
    public AdViewBuilder loadAd() {
        BannerAdRequest adRequest = new BannerAdRequest.Builder().build();

        adView.loadAd(adRequest);
        return this;
    }


}
