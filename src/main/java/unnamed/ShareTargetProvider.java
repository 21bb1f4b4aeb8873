/*
 * Builds the list of share targets available on this device and forwards a share request to one of
 * them.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareTargetProvider {

    public List<ShareTarget> getShareTargets(Activity activity) {
        // The order is fixed: Facebook, Messenger, Instagram, WhatsApp and YouTube, each only if
        // its app is installed. The chooser target always comes last, so the list is never empty.
        List<ShareTarget> shareTargets = new ArrayList<>();
        FacebookShareTarget facebookShareTarget = new FacebookShareTarget(activity);
        if (facebookShareTarget.isInstalled())
            shareTargets.add(facebookShareTarget);
        MessengerShareTarget messengerShareTarget = new MessengerShareTarget(activity);
        if (messengerShareTarget.isInstalled())
            shareTargets.add(messengerShareTarget);
        InstagramShareTarget instagramShareTarget = new InstagramShareTarget(activity);
        if (instagramShareTarget.isInstalled())
            shareTargets.add(instagramShareTarget);
        WhatsAppShareTarget whatsAppShareTarget = new WhatsAppShareTarget(activity);
        if (whatsAppShareTarget.isInstalled())
            shareTargets.add(whatsAppShareTarget);
        YouTubeShareTarget youTubeShareTarget = new YouTubeShareTarget(activity);
        if (youTubeShareTarget.isInstalled())
            shareTargets.add(youTubeShareTarget);
        shareTargets.add(new OtherShareTarget(activity));
        return shareTargets;
    }

    public void share(ShareTarget shareTarget, String videoPath) {
        // A null target, or a null or empty path, is ignored with no feedback.
        if (shareTarget != null && !TextUtils.isEmpty(videoPath))
            shareTarget.share(videoPath);
    }
}
