/*
 * Clip that draws each frame onto its output bitmap through one reused canvas and passes
 * subclasses the animation progress.
 */
package unnamed;

import android.graphics.Canvas;

public abstract class FrameEffect extends Clip {

    private final Canvas canvas = new Canvas();

    @Override
    protected void onFrame(float progress) {
        canvas.setBitmap(getOutputBitmap());
        drawFrame(canvas, progress);
        canvas.setBitmap(null);
    }

    protected abstract void drawFrame(Canvas canvas, float progress);
}
