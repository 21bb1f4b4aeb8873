package unnamed;

import android.content.Context;

/**
 * A bitmap cache whose images come from the decoding tasks handed to load.
 */
public class BitmapCache extends BitmapCacheBase {

    public BitmapCache(Context context, int maxBytes) {
        super(context, maxBytes);
    }
}
