package com.brilano.video.medialib;

/**
 * Glue audio streams of a list of media files.
 * Media files with an audio stream are converted to a temporary m4a file first;
 * the others are passed to the native gluer as they are.
 */
public class AudioGluer
{
    public native int  glue(String dstPath, String[] srcPaths);

    public int convertAndGlue(String dstPath, String[] srcPaths) {
        int err = 0;
        String[] srcPaths2 = new String[srcPaths.length];
        for (int i = 0; i < srcPaths.length; i++) {
            // Files without audio, or whose info cannot be read, keep their own path, so srcPaths2
            // stays index-aligned with srcPaths.
            MediaInfo info = new MediaApi().getMediaInfo(srcPaths[i]);
            boolean bHasAudio = info != null && info.hasAudio();
            if (bHasAudio) {
                // The temporary file is written next to the source, so that directory must be
                // writable.
                srcPaths2[i] = srcPaths[i] + ".glue.tmp.m4a";
                err = new Mp4Convertor().convert(srcPaths[i], srcPaths2[i]);
                // Stops at the first failed conversion; temporary files already written stay on
                // disk.
                if (err < 0) return err;
            } else {
                srcPaths2[i] = srcPaths[i];
            }
        }

        err = glue(dstPath, srcPaths2);

        return err;
    }

    static{
        System.loadLibrary("zenffmpeg");
        System.loadLibrary("mediaapi");
    }
}
