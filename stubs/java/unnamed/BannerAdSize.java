package unnamed;

/**
 * Stand-in for the banner ad size of an ad service that is not available.
 */
public class BannerAdSize {
}
