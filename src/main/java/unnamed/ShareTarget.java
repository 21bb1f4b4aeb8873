/*
 * Share destination that sends a local video file to one app by package name, with a label and
 * icon for the list. Subclasses set packageName, iconResId and labelResId in their constructors
 * and may override share or isInstalled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

public abstract class ShareTarget {

    protected String packageName;

    protected int iconResId;
    protected int labelResId;

    protected Activity activity;

    public ShareTarget(Activity activity){
        this.activity = activity;
    }

    public void share(String videoPath) {
        Uri videoUri = Uri.fromFile(new File(videoPath));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, videoUri);
        // Restricting the intent to one package makes it fail when that app is missing, and the
        // catch turns that failure into a toast.
        share.setPackage(packageName);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(share);
        } catch (Exception e) {
            Toast.makeText(activity, "Error, please install app to share", Toast.LENGTH_LONG).show();
        }
    }

    public boolean isInstalled() {
        boolean installed = false;
        try {
            // The lookup throws when the package is absent, which leaves installed false.
            activity.getPackageManager().getApplicationInfo(packageName, 0);
            installed = true;
        } catch (Exception ignored) {}
        return installed;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getLabelResId() {
        return labelResId;
    }
}
