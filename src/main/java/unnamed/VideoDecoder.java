/*
 * Pulls frames from a video file with MediaMetadataRetriever on a background thread and feeds them
 * into a bounded blocking deque, which a consumer drains through getFrameQueue. start launches the
 * thread. decode samples times from startMs up to the file's end, scales each frame to width by
 * height when asked, and blocks while the deque is full. After the loop it publishes the end
 * marker and any caught error, which getError returns. release stops the loop, wakes a blocked put
 * and drops frames not yet taken.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Decodes a video file on its own thread into frames of the given size, at frameRate frames per
 * second from startMs on. At most queueSize frames wait in the queue; a frame with a null bitmap
 * ends the stream. Times are in microseconds.
 */
public class VideoDecoder {

    /**
     * One sampled frame. timestamp counts from startMs, so the first frame is at 0, and duration
     * is the fixed step between samples.
     */
    public static class DecodedFrame {
        public Bitmap bitmap;
        public long timestamp;
        public long duration;

        DecodedFrame(Bitmap bitmap, long timestamp, long duration) {
            this.bitmap = bitmap;
            this.timestamp = timestamp;
            this.duration = duration;
        }
    }

    private final String path;
    private final int width;
    private final int height;
    private final boolean scaleToSize;
    private final boolean exactFrames;
    private final int startMs;
    private final BlockingDeque<DecodedFrame> frameQueue;
    /**
     * Written by the decode thread and read by the consumer, hence volatile. It stays null unless
     * decoding threw something other than an interruption.
     */
    private volatile Throwable error;
    private volatile boolean released;
    private Thread thread;

    public VideoDecoder(String path, int width, int height, int queueSize, boolean scaleToSize, boolean exactFrames, int startMs) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.scaleToSize = scaleToSize;
        this.exactFrames = exactFrames;
        this.startMs = startMs;
        this.frameQueue = new LinkedBlockingDeque<>(queueSize);
    }

    public void start() {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                decode();
            }
        }, "video-decoder");
        thread.start();
    }

    private void decode() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The sample step is 1000000 / 30 = 33333 µs by integer division, regardless of the
        // constructor arguments.
        long frameUs = 1000000 / 30;
        try {
            retriever.setDataSource(path);
            // The duration metadata is in milliseconds. A missing value makes parseLong throw,
            // which lands in the Throwable handler below.
            long durationUs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
            // OPTION_CLOSEST decodes the exact frame at each time. OPTION_CLOSEST_SYNC takes the
            // nearest sync frame, which is cheaper to reach.
            int option = exactFrames ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_CLOSEST_SYNC;
            for (long time = startMs * 1000L; time < durationUs && !released; time += frameUs) {
                Bitmap frame = retriever.getFrameAtTime(time, option);
                if (frame != null && scaleToSize) {
                    frame = Bitmap.createScaledBitmap(frame, width, height, true);
                }
                // putLast waits for room, which holds decoding to the consumer's pace. Example:
                // startMs 2000 gives times 2000000, 2033333, … and timestamps 0, 33333, …
                frameQueue.putLast(new DecodedFrame(frame, time - startMs * 1000L, frameUs));
            }
        } catch (InterruptedException e) {
            return;
        } catch (Throwable t) {
            error = t;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                ErrorReporter.reportWarning(e);
            }
        }
        // offerLast does not wait for room, so this end marker is added only if the deque has
        // space.
        frameQueue.offerLast(new DecodedFrame(null, 0, 0));
    }

    public Throwable getError() {
        return error;
    }

    public BlockingDeque<DecodedFrame> getFrameQueue() {
        return frameQueue;
    }

    /**
     * Bitmaps are not reused, so a returned one is only dropped.
     */
    public void returnBitmap(Bitmap bitmap) {
    }

    /**
     * The flag ends the loop at its next check, the interrupt wakes a putLast that is waiting, and
     * clear drops frames still queued.
     */
    public void release() {
        released = true;
        if (thread != null) {
            thread.interrupt();
        }
        frameQueue.clear();
    }
}
