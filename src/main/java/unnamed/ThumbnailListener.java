/*
 * Progress listener that also receives the resulting thumbnail bitmap and a success flag.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ThumbnailListener extends ProgressListener {
    void onThumbnail(boolean success, Bitmap thumbnail);
}
