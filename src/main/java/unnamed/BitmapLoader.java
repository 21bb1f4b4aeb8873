package unnamed;

import android.graphics.Bitmap;

/**
 * Loads the image at a path into a bitmap of about the given width and height.
 */
public interface BitmapLoader {
    Bitmap load(String path, int w, int h);
}
