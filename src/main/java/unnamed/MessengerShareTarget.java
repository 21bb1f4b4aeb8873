/*
 * Shares a local video file to Messenger through its SDK helper instead of the base send intent.
 * The install check uses the Messenger package name.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.facebook.messenger.MessengerUtils;
import com.facebook.messenger.ShareToMessengerParams;

import java.io.File;

public class MessengerShareTarget extends ShareTarget {

    public MessengerShareTarget(Activity activity) {
        super(activity);
        setupFields();
    }

    private void setupFields() {
        labelResId = R.string.share_messenger_share;
        iconResId = R.drawable.ic_share_messenger;
        packageName = "com.facebook.orca";
    }

    @Override
    public void share(String videoPath) {
        Uri uri = Uri.fromFile(new File(videoPath));
        MessengerUtils.shareToMessenger(activity, 1,
                ShareToMessengerParams.newBuilder(uri, "video/*")
                        .build());
    }
}
