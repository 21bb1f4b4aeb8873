/*
 * Offers the YouTube app as a target for the inherited video send intent, restricted to its
 * package name.
 */
package unnamed;

import android.app.Activity;

public class YouTubeShareTarget extends ShareTarget {

    public YouTubeShareTarget(Activity activity) {
        super(activity);
        setupFields();
    }

    private void setupFields() {
        labelResId = R.string.share_youtube_share;
        iconResId = R.drawable.ic_share_youtube;
        packageName = "com.google.android.youtube";
    }
}
