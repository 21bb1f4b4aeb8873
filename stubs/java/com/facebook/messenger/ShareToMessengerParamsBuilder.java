package com.facebook.messenger;

import android.net.Uri;

/**
 * Stand-in for the Messenger SDK's parameter builder (the SDK needs a Facebook sign-in).
 */
public class ShareToMessengerParamsBuilder {
    final Uri uri;
    final String mimeType;

    ShareToMessengerParamsBuilder(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }

    public ShareToMessengerParams build() {
        return new ShareToMessengerParams(this);
    }
}
