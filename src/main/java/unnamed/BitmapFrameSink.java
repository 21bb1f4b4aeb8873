/*
 * Sends frames to a FrameToMp4Ex encoder by drawing into the bitmap the encoder hands out.
 * lockCanvas binds one reused Canvas to that bitmap, the caller draws, and unlockCanvas detaches
 * it. writeFrame then passes the frame duration to the encoder, finish passes -1, and release
 * frees the encoder.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.brilano.video.medialib.FrameToMp4Ex;

import java.io.File;

public class BitmapFrameSink implements FrameSink {
    private final Canvas canvas = new Canvas();
    FrameToMp4Ex encoder;
    int bitRate;
    File file;
    int frameRate;
    Bitmap frameBitmap;
    int height;
    int width;

    public BitmapFrameSink(String path, int width, int height, int bitRate, int frameRate) {
        this.width = width;
        this.height = height;
        this.bitRate = bitRate;
        this.file = new File(path);
        this.frameRate = frameRate;
        this.encoder = new FrameToMp4Ex(path, width, height, bitRate);
        // The bitmap is fetched once, so every frame is drawn into this same object.
        this.frameBitmap = this.encoder.getFrameBitmap();
    }

    @Override
    public Canvas lockCanvas() {
        this.canvas.setBitmap(this.frameBitmap);
        return this.canvas;
    }

    @Override
    public void writeFrame(long time, int frameDuration) {
        // Only the frame duration reaches the encoder; the time argument is ignored.
        this.encoder.writeFrame(frameDuration);
    }

    @Override
    public void unlockCanvas(Canvas canvas) {
        // Detaches the bitmap so the shared Canvas keeps no reference to it between frames.
        canvas.setBitmap(null);
    }

    @Override
    public void release() {
        this.encoder.release();
    }

    @Override
    public void finish() {
        // finish passes -1 to writeFrame in place of a frame duration.
        this.encoder.writeFrame(-1);
    }
}
