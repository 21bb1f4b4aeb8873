/*
 * Decodes the image at its fixed path at the size each createBitmap call asks for.
 */
package unnamed;

import android.graphics.Bitmap;

import video.slide.image.creator.maker.recorder.bitmap_recorder.scale.ScaleMode;

/**
 * Decodes one image file, fitted inside the asked size with transparent margins.
 */
public class ImageDecodingTask implements Texture {

    private final String path;

    public ImageDecodingTask(String path) {
        this.path = path;
    }

    @Override
    public Bitmap createBitmap(int width, int height) {
        return decodeBitmap(path, width, height);
    }

    /**
     * The path parameter shadows the field. Subclasses can override this to decode differently,
     * and createBitmap always passes in the stored path.
     */
    protected Bitmap decodeBitmap(String path, int width, int height) {
        return ScaleMode.CENTER_INSIDE_TRANSPARENT.load(path, width, height);
    }
}
