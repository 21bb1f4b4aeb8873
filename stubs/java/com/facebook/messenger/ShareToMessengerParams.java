package com.facebook.messenger;

import android.net.Uri;

/**
 * Stand-in for the Messenger SDK's share parameters (the SDK needs a Facebook sign-in): the
 * content to share and its MIME type.
 */
public class ShareToMessengerParams {
    public final Uri uri;
    public final String mimeType;

    ShareToMessengerParams(ShareToMessengerParamsBuilder builder) {
        this.uri = builder.uri;
        this.mimeType = builder.mimeType;
    }

    public static ShareToMessengerParamsBuilder newBuilder(Uri uri, String mimeType) {
        return new ShareToMessengerParamsBuilder(uri, mimeType);
    }
}
