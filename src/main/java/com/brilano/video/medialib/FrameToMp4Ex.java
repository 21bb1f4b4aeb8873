/*
 * Encodes frames into an MP4 file through a native handle, taking pixels from one ARGB_8888 bitmap
 * that the caller draws into between calls. The first writeFrame prepares the handle with that
 * bitmap, its size, the bitrate and a pair of quality bounds picked from bitrateMap. Later calls
 * only pass a frame time, and release finishes the file once.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Pair;

import java.util.HashMap;

public class FrameToMp4Ex {


    private long ptr;

    private String output;

    private int width;

    private int height;

    private int bitrate;

    private Bitmap bitmap;

    public final static int TIME_BASE = 1000000;

    /**
     * Maps bits per pixel, 2 to 12, to a pair whose first value is passed as qmax and second as
     * qmin; more bits per pixel give smaller values.
     */
    public static final HashMap<Integer, Pair<Integer, Integer>> bitrateMap;

    public FrameToMp4Ex(String output, int width, int height, int bitrate) {
        this.output = output;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public void exception(int code) {
        throw new FFMPEGException("frame to mp4 error, file " + output, code);
    }

    private void prepare(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // A bitrate of 0 uses the entry for 5, giving 26 and 9, and passes width * height * 5 as
        // the bitrate, e.g. 4,608,000 at 1280x720.
        if(bitrate == 0) {

            Pair<Integer, Integer> pair = bitrateMap.get(5);
            ptr = prepare(bitmap, output, width, height, pair.second, pair.first, width * height * 5);
        } else {
            Pair<Integer, Integer> pair;
            // Integer division, e.g. 4,000,000 / 921600 gives 4, which maps to 27 and 9. A result
            // of 0 or 1 uses the entry for 2, and one above 12 the entry for 12.
            int bitNum = bitrate / (width * height);
            pair = bitrateMap.get(bitNum);
            if(pair == null) {
                pair = bitrateMap.get(bitNum < 2 ? 2 : 12);
            }
            int max = pair.first;
            int min = pair.second;
            Log.i("FrameToMp4Ex",  "prepare max " + max + " min " + min + " number " + bitNum);
            ptr = prepare(bitmap, output, width, height, min, max, bitrate);
        }
    }

    /**
     * Created lazily at the constructor's size and reused, so every frame is encoded from this
     * same bitmap.
     */
    public Bitmap getFrameBitmap() {
        if(bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    public void release() {
        // ptr is cleared before complete, so repeated calls finish the file only once.
        if(ptr != 0) {
            long p = ptr;
            ptr = 0;
            complete(p);
        }
    }

    /**
     * timeBase is passed as the frame time against TIME_BASE; the pixels are whatever was last
     * drawn into getFrameBitmap.
     */
    public void writeFrame(int timeBase) {
        if(ptr == 0) {
            prepare(getFrameBitmap());
        }
        writeFrame(ptr, timeBase, TIME_BASE);
    }

    private native long prepare(Bitmap bitmap, String out, int width, int height, int qmin, int qmax, int bitrate);

    private native void writeFrame(long ptr, int frameTime, int base);

    private native void complete(long ptr);

    static {
        System.loadLibrary("zenffmpeg");
        System.loadLibrary("mediaapi");

        bitrateMap = new HashMap<>();
        bitrateMap.put(2, new Pair<>(29, 10));
        bitrateMap.put(3, new Pair<>(28, 10));
        bitrateMap.put(4, new Pair<>(27, 9));
        bitrateMap.put(5, new Pair<>(26, 9));
        bitrateMap.put(6, new Pair<>(25, 8));
        bitrateMap.put(7, new Pair<>(24, 8));
        bitrateMap.put(8, new Pair<>(23, 7));
        bitrateMap.put(9, new Pair<>(22, 7));
        bitrateMap.put(10, new Pair<>(21, 7));
        bitrateMap.put(11, new Pair<>(20, 7));
        bitrateMap.put(12, new Pair<>(19, 6));
    }
}
