/*
 * Fitted renderer that draws a bitmap made from a texture at the bounds size on each frame. Source
 * and bounds must be set first.
 */
package unnamed;

import android.graphics.Bitmap;

public class SourceFrameRenderer extends FittedBitmapRenderer {

    Texture source;

    public SourceFrameRenderer() {
    }

    @Override
    protected Bitmap createBitmap(int frameNumber, int width, int height) {
        return source.createBitmap(bounds.width(), bounds.height());
    }

    public SourceFrameRenderer setSource(Texture source) {
        this.source = source;
        return this;
    }
}
