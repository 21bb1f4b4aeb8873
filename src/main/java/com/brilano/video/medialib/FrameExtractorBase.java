package com.brilano.video.medialib;

public abstract class FrameExtractorBase {
    long frameIndex;
    String mediaPath;
    FrameExtractor.OnFrameExtractingCallback callback;

    /**
     * Creates an extractor over given media file to do following extract() work on.
     *
     * @param mediaPath     Full path string of the media file to extract frames from.
     */
    protected FrameExtractorBase(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    /**
     * Extract all frames.
     */
    public void extract() {
        // frameIndex resets on every extract call, so the indices reported to the callback start
        // at 0 for each run.
        frameIndex = 0;
        // -1.0 for both times covers the whole media.
        doExtract(mediaPath, -1.0, -1.0, 0);
    }

    /**
     * Extract over the whole media with the given extract frequency.
     */
    public void extract(int extractFreq) {
        frameIndex = 0;
        doExtract(mediaPath, -1.0, -1.0, extractFreq);
    }

    /**
     * Extract frames between specified time range.
     */
    public void extract(double beginTime, double endTime) {
        frameIndex = 0;
        doExtract(mediaPath, beginTime, endTime, 0);
    }
    
    /**
     * Extract frames between specified time range.
     */
    public void extract(double beginTime, double endTime, int extractFreq) {
        frameIndex = 0;
        doExtract(mediaPath, beginTime, endTime, extractFreq);
    }
    
    /**
     * Subclasses run the job here; the extract overloads reset frameIndex before calling it.
     */
    public abstract void doExtract(String mediaPath, double s, double e, int extractFreq);

    /**
     * The callback may be null; FrameExtractor checks for null before each call.
     */
    public void setCallback(FrameExtractor.OnFrameExtractingCallback callback) {
        this.callback = callback;
    }
}
