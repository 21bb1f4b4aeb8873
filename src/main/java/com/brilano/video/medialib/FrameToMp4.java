/*
 * Encodes a sequence of bitmaps into an MP4 file through native code that keeps its state behind a
 * handle. The first writeFrame prepares the handle using that bitmap's size and quality bounds
 * derived from the bitrate. Later frames reuse the handle, and release finishes the file once.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;

public class FrameToMp4 {


    /**
     * Native handle; 0 means not yet prepared or already released.
     */
    private long ptr;

    private String output;

    private int frameRate;

    private int bitrate;

    public final static int TIME_BASE = 1000000;

    public FrameToMp4(String out) {
        this.output = out;
        this.frameRate = 30;
        this.bitrate = 0;
    }

    public FrameToMp4(String out, int frameRate) {
        this.output = out;
        this.frameRate = frameRate;
        this.bitrate = 0;
    }

    public FrameToMp4(String out, int frameRate, int bitrate) {
        this.output = out;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
    }

    public void exception(int code) {
        throw new RuntimeException("frame to mp4 error " + code);
    }

    private void prepare(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        if(bitrate == 0) {
            ptr = prepare(output, width, height, 10, 26);
        } else {
            // Example: 4,000,000 at 1280x720 gives about 4.34 bits per pixel, a base near 1.55 and
            // qmin 32, so 31 and 32 are passed as the native bounds.
            double bpp = (float) bitrate / (width * height);
            double base = Math.pow(bpp, 0.3f);
            int qmin = (int) (51 / base);
            ptr = prepare(output, width, height, qmin - 1, qmin);
        }
    }

    public void release() {
        if(ptr != 0) {
            // ptr is cleared before complete, so a second release does nothing and a later
            // writeFrame prepares a new handle.
            long p = ptr;
            ptr = 0;
            complete(p);
        }
    }

    public void writeFrame(Bitmap bitmap) {
        if(ptr == 0) {
            prepare(bitmap);
        }
        // Frame time is 1,000,000 / frameRate, e.g. 33333 at 30, which the one-argument
        // constructor uses.
        writeFrame(ptr, bitmap, TIME_BASE / frameRate, TIME_BASE);
    }

    /**
     * pts is passed as the frame time against TIME_BASE, in place of the fixed 1,000,000 /
     * frameRate.
     */
    public void writeFrame(Bitmap bitmap, int pts) {
        if(ptr == 0) {
            prepare(bitmap);
        }
        writeFrame(ptr, bitmap, pts, TIME_BASE);
    }

    private native long prepare(String out, int width, int height, int qmin, int qmax);

    private native void writeFrame(long ptr, Bitmap bitmap, int frameTime, int base);

    private native void complete(long ptr);

    static {
        System.loadLibrary("zenffmpeg");
        System.loadLibrary("mediaapi");
    }
}
