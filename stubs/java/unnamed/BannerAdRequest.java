package unnamed;

/**
 * Stand-in for the ad request of an ad service that is not available.
 */
public class BannerAdRequest {

    public static class Builder {
        public BannerAdRequest build() {
            return new BannerAdRequest();
        }
    }
}
