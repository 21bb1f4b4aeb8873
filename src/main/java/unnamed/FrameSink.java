/*
 * Target for rendered frames: lock a canvas, draw, unlock it, write the frame, then finish and
 * release.
 */
package unnamed;

import android.graphics.Canvas;

public interface FrameSink {
    Canvas lockCanvas();

    void unlockCanvas(Canvas canvas);

    void writeFrame(long time, int frameDuration);

    void finish();

    void release();
}
