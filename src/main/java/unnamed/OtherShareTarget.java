/*
 * Opens the system chooser for any app that accepts a video, as the fallback share option.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class OtherShareTarget extends ShareTarget {

    public OtherShareTarget(Activity activity) {
        super(activity);
        setupFields();
    }

    private void setupFields() {
        labelResId = R.string.share_others;
        iconResId = R.drawable.ic_share_others;
        packageName = "OTHERS_PACKAGE_NAME";
    }

    @Override
    public void share(String videoPath) {
        Uri videoUri = Uri.fromFile(new File(videoPath));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, videoUri);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser title comes from share_dialog_title. Unlike the base share, a failure to
        // start is not caught.
        activity.startActivity(Intent.createChooser(share, activity.getResources().getString(R.string.share_dialog_title)));
    }

    @Override
    public boolean isInstalled() {
        return true;
    }
}
