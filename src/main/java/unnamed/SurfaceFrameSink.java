/*
 * Sends frames to a VideoEncoderCore by drawing on the encoder's input Surface, which the
 * constructor creates. Each frame is drawn on a locked canvas and posted by unlockCanvas.
 * writeFrame then records its time and drains any ready output, and finish signals end of stream
 * and drains the rest.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.Build;
import android.view.Surface;

import java.io.File;

public class SurfaceFrameSink implements FrameSink {
    private Surface surface;
    private VideoEncoderCore encoderCore;

    public SurfaceFrameSink(String path, int width, int height, int bitRate, int frameRate) {
        this.encoderCore = new VideoEncoderCore(width, height, bitRate, new File(path), frameRate);
        this.surface = this.encoderCore.getInputSurface();
    }

    @Override
    public Canvas lockCanvas() {
        // On API 23 and later a hardware canvas is tried first; if that throws, the software
        // lockCanvas path is used.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                return this.surface.lockHardwareCanvas();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.surface.lockCanvas(null);
    }

    @Override
    public void writeFrame(long time, int frameDuration) {
        // Only the time is used, queued as the presentation time of the next encoded sample; the
        // frame duration is ignored.
        this.encoderCore.addFrame(time);
    }

    @Override
    public void unlockCanvas(Canvas canvas) {
        this.surface.unlockCanvasAndPost(canvas);
    }

    @Override
    public void release() {
        this.encoderCore.release();
    }

    @Override
    public void finish() {
        this.encoderCore.drainEncoder(true);
    }
}
