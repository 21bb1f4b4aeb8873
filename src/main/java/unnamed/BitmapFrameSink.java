package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.brilano.video.medialib.FrameToMp4Ex;

import java.io.File;

/**
 * Draws into the bitmap owned by FrameToMp4Ex; one Canvas is bound to it on lock and unbound on
 * unlock.
 */
public class BitmapFrameSink implements FrameSink {
    private final Canvas canvas = new Canvas();
    FrameToMp4Ex encoder;
    int bitRate;
    File file;
    int frameRate;
    Bitmap frameBitmap;
    int height;
    int width;

    public BitmapFrameSink(String str, int i, int i2, int i3, int i4) {
        this.width = i;
        this.height = i2;
        this.bitRate = i3;
        this.file = new File(str);
        this.frameRate = i4;
        this.encoder = new FrameToMp4Ex(str, i, i2, i3);
        this.frameBitmap = this.encoder.getFrameBitmap();
    }

    @Override
    public Canvas lockCanvas() {
        this.canvas.setBitmap(this.frameBitmap);
        return this.canvas;
    }

    @Override
    public void writeFrame(long j, int i) {
        // Only the frame number reaches the encoder; the time argument is ignored.
        this.encoder.writeFrame(i);
    }

    @Override
    public void unlockCanvas(Canvas canvas) {
        canvas.setBitmap(null);
    }

    @Override
    public void release() {
        this.encoder.release();
    }

    @Override
    public void finish() {
        // finish passes -1 to writeFrame in place of a frame number.
        this.encoder.writeFrame(-1);
    }
}
