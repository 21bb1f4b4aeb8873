/*
 * Draws a bitmap that a subclass supplies for each frame inside a rectangle of the output frame,
 * rotated about the rectangle's centre. Bounds must be set before the first frame, and rotation
 * defaults to 0.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public abstract class FittedBitmapRenderer extends CanvasFrameRenderer {

    Rect bounds;
    float rotation;

    Paint paint;
    RectF destRect;
    
    public FittedBitmapRenderer() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        destRect = new RectF();
    }

    protected abstract Bitmap createBitmap(int frameNumber, int width, int height);
    
    public FittedBitmapRenderer setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public FittedBitmapRenderer setBounds(Rect bounds) {
        this.bounds = bounds;
        return this;
    }
    
    @Override
    protected void drawContent(Canvas canvas, int frameNumber, int width, int height) {
        Bitmap x = createBitmap(frameNumber, width, height);
        int state = canvas.save();
        canvas.translate(bounds.left, bounds.top);

        // halfWidth and halfHeight hold the full bounds size. The rotation pivot below is half of
        // each, in bounds-local coordinates after the translate.
        int halfWidth = bounds.width();
        int halfHeight = bounds.height();
        canvas.rotate(rotation, halfWidth / 2, halfHeight / 2);

        int actualWidth = x.getWidth();
        int actualHeight = x.getHeight();
        // The bitmap is scaled up only when it is more than one pixel smaller than the bounds in
        // both directions. Otherwise it is drawn at its own size.
        if (actualWidth < halfWidth - 1 && actualHeight < halfHeight - 1) {
            float scaleX = halfWidth / (float) actualWidth;
            float scaleY = halfHeight / (float) actualHeight;

            float left, right, top, bottom;
            // The smaller scale keeps the aspect ratio and fills one axis. Bounds 400x300 and
            // bitmap 200x100 give scaleX 2 and scaleY 3, so the width fills 400, the height
            // becomes 200, top is 50 and bottom is 250.
            if (scaleX < scaleY) {
                left = 0;
                right = halfWidth;
                top = (halfHeight - actualHeight * scaleX) / 2;
                bottom = top + actualHeight * scaleX;
            } else {
                top = 0;
                bottom = halfHeight;
                left = (halfWidth - actualWidth * scaleY) / 2;
                right = left + actualWidth * scaleY;
            }

            destRect.set(left, top, right, bottom);
            canvas.drawBitmap(x, null, destRect, paint);
        } else {
            // Centred and unscaled. A bitmap larger than the bounds gets negative offsets: 500
            // wide in 400 gives left -50.
            canvas.drawBitmap(x, (halfWidth - actualWidth) / 2f, (halfHeight - actualHeight) / 2f, paint);
        }
        // Restoring undoes the translate and rotate, so later renderers on the same canvas start
        // untransformed.
        canvas.restoreToCount(state);
    }
}
