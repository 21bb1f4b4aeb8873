/*
 * Offers the WhatsApp app as a target for the inherited video send intent, restricted to its
 * package name.
 */
package unnamed;

import android.app.Activity;

public class WhatsAppShareTarget extends ShareTarget {

    public WhatsAppShareTarget(Activity activity) {
        super(activity);
        setupFields();
    }

    private void setupFields() {
        labelResId = R.string.share_whatsapp_share;
        iconResId = R.drawable.ic_share_whatsapp;
        packageName = "com.whatsapp";
    }
}
