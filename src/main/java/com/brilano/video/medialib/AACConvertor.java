/*
 * Routes each of Mp4Convertor's convert forms to its seven-argument convert, fixing the stream
 * index at 0 unless one is given.
 */
package com.brilano.video.medialib;

public class AACConvertor extends Mp4Convertor
{
    public AACConvertor(Callback callback) {
        super(callback);
    }

    @Override
    public int convert(String srcPath, String dstPath) {
        // Passes -1 for start time and duration, and the final flag is true only when a callback
        // is set.
        return convert(srcPath, dstPath, 0, -1, -1, 0, callback != null);
    }

    @Override
    public int convert(String srcPath, String dstPath, double startTime, double duration) {
        return convert(srcPath, dstPath, 0, startTime, duration, 0, callback != null);
    }

    public int convert(String srcPath, String dstPath, int streamId, double startTime, double duration) {
        return convert(srcPath, dstPath, streamId, startTime, duration, 0, callback != null);
    }
}
