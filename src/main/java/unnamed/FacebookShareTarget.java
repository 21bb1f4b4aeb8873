/*
 * Shares a local video file through the Facebook SDK share dialog rather than a plain send intent.
 * The label, icon and the package name used for the install check are set after the base
 * constructor runs.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.File;

public class FacebookShareTarget extends ShareTarget {

    public FacebookShareTarget(Activity activity) {
        super(activity);
        setupFields();
    }

    private void setupFields() {
        labelResId = R.string.share_facebook_share;
        iconResId = R.drawable.ic_share_facebook;
        packageName = "com.facebook.katana";
    }

    @Override
    public void share(String videoPath) {
        // Any failure while building the content or showing the dialog is swallowed, so the user
        // gets no message.
        try {
            Uri uri = Uri.fromFile(new File(videoPath));
            ShareVideo video = new ShareVideo.Builder().setLocalUrl(uri).build();
            ShareVideoContent content = new ShareVideoContent.Builder().setVideo(video).build();
            ShareDialog.show(activity, content);
        } catch (Exception ignored) {}
    }
}
