/*
 * Offers the Instagram app as a target for the inherited video send intent, restricted to its
 * package name.
 */
package unnamed;

import android.app.Activity;

public class InstagramShareTarget extends ShareTarget {

    public InstagramShareTarget(Activity activity) {
        super(activity);
        setupFields();
    }

    private void setupFields() {
        labelResId = R.string.share_instagram_share;
        iconResId = R.drawable.ic_share_instagram;
        packageName = "com.instagram.android";
    }
}
