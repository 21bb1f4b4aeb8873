package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the banner ad view of an ad service that is not available: an empty view that
 * loads no ad.
 */
public class BannerAdView extends View {
    private BannerAdSize adSize;
    private String adUnitId;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(BannerAdRequest request) {
    }
}
