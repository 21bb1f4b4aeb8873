package com.game.ads.mob.build;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's start call (the SDK is not available): it shows no ad.
 */
public class RadarWeather {

    public static void run(Activity activity) {
    }
}
