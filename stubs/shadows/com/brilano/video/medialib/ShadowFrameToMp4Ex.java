package com.brilano.video.medialib;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native encoder behind FrameToMp4Ex (an ffmpeg-based library that is not in the
 * tree): Debian's ffmpeg encodes the frames the app draws into its bitmap as H.264 in an MP4.
 * Registered in robolectric.properties.
 */
@Implements(FrameToMp4Ex.class)
public class ShadowFrameToMp4Ex {
    private static final Map<Long, Encoder> encoders = new HashMap<>();
    private static long nextPtr = 1;

    private static class Encoder {
        final Bitmap bitmap;
        final String output;
        final int width;
        final int height;
        final int bitrate;
        Process process;
        OutputStream frames;

        Encoder(Bitmap bitmap, String output, int width, int height, int bitrate) {
            this.bitmap = bitmap;
            this.output = output;
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
        }
    }

    @Implementation
    protected synchronized long prepare(Bitmap bitmap, String out, int width, int height, int qmin, int qmax, int bitrate) {
        long ptr = nextPtr++;
        encoders.put(ptr, new Encoder(bitmap, out, width, height, bitrate));
        return ptr;
    }

    /**
     * frameTime is how long the frame shows, in units of 1/base s; -1 only flushes.
     */
    @Implementation
    protected void writeFrame(long ptr, int frameTime, int base) throws IOException {
        Encoder encoder = encoders.get(ptr);
        if (frameTime < 0) {
            if (encoder.frames != null) {
                encoder.frames.flush();
            }
            return;
        }
        if (encoder.process == null) {
            encoder.process = new ProcessBuilder(Arrays.asList("ffmpeg", "-y", "-loglevel", "error",
                    "-f", "rawvideo", "-pix_fmt", "rgba", "-s", encoder.width + "x" + encoder.height,
                    "-framerate", base + "/" + frameTime, "-i", "-",
                    "-c:v", "libx264", "-pix_fmt", "yuv420p", "-b:v", String.valueOf(encoder.bitrate),
                    "-f", "mp4", encoder.output)).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
            encoder.frames = encoder.process.getOutputStream();
        }
        int[] pixels = new int[encoder.width * encoder.height];
        encoder.bitmap.getPixels(pixels, 0, encoder.width, 0, 0, encoder.width, encoder.height);
        byte[] rgba = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            rgba[4 * i] = (byte) (pixels[i] >> 16);
            rgba[4 * i + 1] = (byte) (pixels[i] >> 8);
            rgba[4 * i + 2] = (byte) pixels[i];
            rgba[4 * i + 3] = (byte) (pixels[i] >>> 24);
        }
        encoder.frames.write(rgba);
    }

    @Implementation
    protected void complete(long ptr) throws IOException, InterruptedException {
        Encoder encoder = encoders.remove(ptr);
        if (encoder != null && encoder.process != null) {
            encoder.frames.close();
            encoder.process.waitFor();
        }
    }
}
