/*
 * Adapts OverlayRenderer to canvas drawing: one reused Canvas is pointed at each output bitmap,
 * the subclass draws, then the bitmap is detached.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class CanvasFrameRenderer implements OverlayRenderer {

    private Canvas canvas;

    public CanvasFrameRenderer() {
        canvas = new Canvas();
    }

    @Override
    public void renderFrame(Bitmap out, int frameNumber) {
        canvas.setBitmap(out);
        drawContent(canvas, frameNumber, out.getWidth(), out.getHeight());
        // Detaching stops the canvas from holding the output bitmap between frames.
        canvas.setBitmap(null);
    }

    protected abstract void drawContent(Canvas canvas, int frameNumber, int width, int height);
}
