package com.game.ads.mob.build;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's rate-us prompt (the SDK is not available): it never shows the
 * prompt, so showRate answers false.
 */
public class RateRadarWeather {

    public static RateRadarWeather build(Activity activity) {
        return new RateRadarWeather();
    }

    public boolean showRate() {
        return false;
    }
}
