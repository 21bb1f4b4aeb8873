/*
 * Holds the properties of a media file as plain fields, filled through setters by
 * MediaApi.getMediaInfo and getAudioInfo, and reports derived facts from them. Presence checks
 * rely on the stored durations, support checks on the stored codec and audio format, and the
 * overall length on whichever of the two durations is larger.
 */
package com.brilano.video.medialib;

/**
 * 媒体信息值对象
 */

public class MediaInfo {
    public double getAudioDuration() {
        return audioDuration;
    }

    public AudioFormat getAudioFormat() {
        return audioFormat;
    }

    public int getChannelLayout() {
        return channelLayout;
    }

    /**
     * Reads a separate duration field that getMediaDuration does not consult.
     */
    @Deprecated
    public double getDuration() {
        return duration;
    }

    public int getFps() {
        return fps;
    }

    public int getHeight() {
        return height;
    }

    public double getMediaDuration() {
        // Takes the longer track: video 10.5 and audio 12.0 give 12.0; with neither set both are
        // 0, giving 0.
        return videoDuration > audioDuration ? videoDuration : audioDuration;
    }

    public PixelFormat getPixelFormat() {
        return pixelFormat;
    }

    public int getRotate() {
        return rotate;
    }

    public SampleFormat getSampleFormat() {
        return sampleFormat;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public VideoCodec getVideoCodec() {
        return videoCodec;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public VideoFormat getVideoFormat() {
        return videoFormat;
    }

    public int getWidth() {
        return width;
    }

    public boolean hasAudio() {
        // A zero or negative audio duration, including the unset default of 0, counts as no audio.
        return audioDuration > 0;
    }

    public boolean hasVideo() {
        return videoDuration > 0;
    }

    public boolean isSupportAudio() {
        // Both an unset (null) format and NONE count as unsupported; MP3, MP3ADU and AAC all count
        // as supported.
        return audioFormat != null && audioFormat != AudioFormat.NONE;
    }

    public boolean isSupportVideo() {
        // Only H264 passes; UNKNOWN and an unset null codec both return false.
        return videoCodec == VideoCodec.H264;
    }

    public void setAudioDuration(double audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioFormat(AudioFormat audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setChannelLayout(int channelLayout) {
        this.channelLayout = channelLayout;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPixelFormat(PixelFormat pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setSampleFormat(SampleFormat sampleFormat) {
        this.sampleFormat = sampleFormat;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setVideoCodec(VideoCodec videoCodec) {
        this.videoCodec = videoCodec;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoFormat(VideoFormat videoFormat) {
        this.videoFormat = videoFormat;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Numbers default to 0 and enum fields to null until a setter runs.
     */
    private double audioDuration;
    private AudioFormat audioFormat;
    private int channelLayout;
    private double duration;
    private int fps;
    private int height;
    private PixelFormat pixelFormat;
    private int rotate;
    private SampleFormat sampleFormat;
    private int sampleRate;
    private VideoCodec videoCodec;
    private double videoDuration;
    private VideoFormat videoFormat;
    private int width;

    /**
     * Chosen in MediaApi.getMediaInfo from the file suffix, with NONE for anything unmatched.
     */
    public enum VideoFormat {
        MP4, MKV, THREEGP, FLV, AVI, NONE
    };

    public enum VideoCodec {
        UNKNOWN, H264
    };

    public enum SampleFormat{
        UNKNOW, U8, S16, S32, FLT, U8P, S16P, S32P, FLTP
    };

    public enum PixelFormat {
        UNKNOW, YUV420P, YUYV422, YUV422P, NV12, NV21, RGB24
    };

    public enum AudioFormat {
        NONE, MP3, MP3ADU, AAC
    };
}
