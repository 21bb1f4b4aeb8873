/*
 * Declares a factory that supplies a bitmap of the requested width and height.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap createBitmap(int width, int height);
}
