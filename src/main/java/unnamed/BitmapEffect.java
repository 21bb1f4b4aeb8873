/*
 * Base for effects that draw one bitmap made from a texture, created lazily at the effect's size
 * and kept until release.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class BitmapEffect extends FrameEffect {

    private Bitmap cachedBitmap;
    private Texture source;

    public BitmapEffect(Texture source) {
        this.source = source;
    }

    @Override
    public void release() {
        cachedBitmap = null;
    }

    public Bitmap getBitmap () {
        // The size is read only on first use, so a later size change shows only after release
        // clears the cache.
        if (cachedBitmap == null)
            cachedBitmap = source.createBitmap(getWidth(), getHeight());
        return cachedBitmap;
    }

    protected void drawBitmap(Canvas canvas, Paint paint) {
        canvas.drawBitmap(getBitmap(), 0, 0, paint);
    }
}
