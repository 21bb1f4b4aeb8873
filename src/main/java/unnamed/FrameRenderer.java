/*
 * Base for a render loop that fills a fixed-size bitmap frame by frame and hands each frame number
 * to a FrameSource. The source must be set before start, because beginRendering calls its onStart
 * and getFrameCount directly. renderFrameAt clears the bitmap to the clear color and then asks the
 * source to draw. release calls onEnd and drops the source, and subclasses supply startRecording
 * and postProgress.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Renders every frame into one shared bitmap; start reads frameCount from the callback, then
 * startRecording drives the subclass's loop.
 */
public abstract class FrameRenderer {
    protected Bitmap bitmap;
    protected FrameSource callback;
    protected int duration;
    protected int fps;
    protected int frameCount;
    protected int frameIntervalMs;
    protected int frameNumber;
    public ProgressListener listener;
    private Canvas canvas;
    private int clearColor = Color.BLACK;
    protected int height;
    private boolean running;
    protected int width;

    public abstract void startRecording();

    protected abstract void postProgress(int frameNumber, int frameCount);

    protected FrameRenderer(Bitmap bitmap, int fps, int duration) {
        this.bitmap = bitmap;
        this.fps = fps;
        this.duration = duration;
        // This is integer division: at 30 fps the interval is 33 ms, and an fps of 0 throws
        // ArithmeticException.
        this.frameIntervalMs = 1000 / fps;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.canvas = new Canvas();
    }

    public void setFrameSource(FrameSource callback) {
        this.callback = callback;
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the running flag whatever the argument is, which lets a later start go through.
     */
    public void resetRunning(boolean running) {
        if (this.running) {
            this.running = false;
        }
    }

    protected boolean renderFrameAt(int frameNumber) {
        clearCanvas();
        return notifyFrame(frameNumber);
    }

    /**
     * The source is set to null after onEnd, so a second release does not call onEnd again.
     */
    public void release() {
        if (this.callback != null) {
            this.callback.onEnd();
            this.callback = null;
        }
    }

    protected boolean notifyFrame(int frameNumber) {
        // With no source attached, the frame counts as accepted.
        return this.callback != null ? this.callback.onFrameReady(frameNumber, this.fps) : true;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public int getFrameIndex() {
        return this.frameNumber;
    }

    protected void clearCanvas() {
        // The canvas is bound only for the fill and then unbound, so it holds no reference to the
        // bitmap between frames.
        this.canvas.setBitmap(this.bitmap);
        this.canvas.drawColor(this.clearColor);
        this.canvas.setBitmap(null);
    }

    public boolean isRunning() {
        return this.running;
    }

    public void start() {
        // A second start while running is rejected; running is cleared only by resetRunning,
        // because the field is private.
        if (this.running) {
            throw new IllegalStateException();
        }
        beginRendering();
    }

    private void beginRendering() {
        VideoLog.logLong("call beginRendering");
        this.running = true;
        // The counter resets and the frame count is read again from the source on every start, so
        // each run can have a different length.
        this.frameNumber = 0;
        this.callback.onStart();
        this.frameCount = this.callback.getFrameCount();
        startRecording();
    }
}
