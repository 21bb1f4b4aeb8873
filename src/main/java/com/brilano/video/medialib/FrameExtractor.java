package com.brilano.video.medialib;

import android.graphics.Bitmap;

/**
 * Extract video raw pixel data in Android Bitmap format.
 *
 * The reference of bitmap object to be returned may not be image data of current frame.
 **/
public class FrameExtractor extends FrameExtractorBase
{
    private volatile boolean cancelled;
    long nativeExtractor;
    Bitmap bitmap;

    /**
     * Creates an extractor over given media file to do following extract() work on.
     *
     * @param mediaPath     Full path string of the media file to extract frames from.
     */
    public FrameExtractor(String mediaPath) {
    	super(mediaPath);
    }

    /**
     * Perform the real extracting job.
     */
    @Override
    public void doExtract(String mediaPath, double beginTime, double endTime, int extractFreq){
    	extract(mediaPath, beginTime, endTime, extractFreq);
    }

    /**
     * Cancel the current extracting job.
     *
     * No further callbacks are delivered to the client after cancelling.
     */
    @Deprecated
    public synchronized void cancel() {
        // The flag is set before the handle check, so a cancel that arrives before native code
        // reports its handle is still honoured in nativeCallbackOnExtractor.
        cancelled = true;
        if (nativeExtractor > 0) {
            cancel(nativeExtractor);
            // Clearing the handle stops the native cancel from running twice on one extractor.
            nativeExtractor = 0;
        }
    }

    /**
     * Extract frames in native code; results arrive through the native callbacks below.
     */
    private native void extract(String mediaPath, double beginTime, double endTime, int extractFreq);

    /**
     * Cancel the given native extractor.
     *
     * @param nativeExtractor   handle of the native extractor
     */
    private native void cancel(long nativeExtractor);

    // ==== API for native code to call ====

    public synchronized void nativeCallbackOnExtractor(long nativeExtractor) {
        // Handles the case where cancel() ran before the handle was known: the extractor is
        // cancelled as soon as it appears.
        this.nativeExtractor = nativeExtractor;
        if (cancelled) {
            cancel(nativeExtractor);
            this.nativeExtractor = 0;
        }
    }

    /**
     * Not synchronized; the stored bitmap is reused by later frame callbacks until the next one
     * arrives.
     */
    public void nativeCallbackOnBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * A bitmap may be delivered for more than one frame, so a frame index is passed along.
     */
    public synchronized void nativeCallbackOnFrame(long pts, long dts, int key, long index) {
        // Once cancelled, no frames are delivered, even if native code keeps calling.
        if (cancelled || callback == null) return;
        // frameIndex counts delivered frames from 0 for each run; the native index is passed
        // separately.
        callback.onFrameExtracting(frameIndex++, bitmap, pts, dts, key, index);
    }

    public synchronized void nativeCallbackOnCompleted() {
        // Clearing the handle keeps a later cancel() from acting on a finished extractor.
        nativeExtractor = 0;
        if (!cancelled && callback != null) callback.onFrameExtractingCompleted();

        // Drops the bitmap reference so it is not held after the run ends.
        bitmap = null;
    }

    public synchronized void nativeCallbackOnError(int code) {
        nativeExtractor = 0;
        if (!cancelled && callback != null) callback.onFrameExtractingError(new FFMPEGException("FrameExtractor", code));

        bitmap = null;
    }

    /**
     * Frame extracting callback.
     */
    public interface OnFrameExtractingCallback
    {
        /**
         * The current frame finishes pre-defined extracting operations.
         */
        void onFrameExtracting(long index, Bitmap bitmap, long sampleTimeUS, long sampleDuration, int rotation, long duration);

        void onFrameExtractingCompleted();

        void onFrameExtractingError(Exception e);
    }

    static {
        System.loadLibrary("zenffmpeg");
        System.loadLibrary("mediaapi");
    }
}
