/*
 * Draws frames decoded from a video file, fitted into the bounds, matching each requested frame
 * number to a decoded frame by timestamp. The decoder opens on first use and is kept while frames
 * move forward. It is reopened after any backward jump, and release frees it.
 */
package unnamed;

import android.graphics.Bitmap;

public class VideoFrameRenderer extends FittedBitmapRenderer {

    String videoPath;
    VideoDecoder decoder;

    VideoDecoder.DecodedFrame currentFrame;

    int lastTime;

    private void resetFrame() {
        currentFrame = null;
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
    }

    @Override
    protected Bitmap createBitmap(int frameNumber, int width, int height) {
        // frameNumber times 1000 is compared with each frame's timestamp and duration, so frame 3
        // gives 3000.
        long ms = frameNumber * 1000;
        // A backward jump discards the decoder, so decoding restarts from the beginning.
        if (frameNumber < lastTime) //Reset video whenever it rewinds
            resetFrame();
        lastTime = frameNumber;

        if (decoder == null) {
            decoder = new VideoDecoder(videoPath, bounds.width(), bounds.height(), 4, true, true, 0);
            decoder.start();
        }
        // An error recorded by the decoder is rethrown here.
        if (decoder.getError() != null)
            throw new RuntimeException(decoder.getError());

        if (currentFrame != null) {
            // Use current frame.
            if (currentFrame.timestamp <= ms && currentFrame.timestamp + currentFrame.duration > ms) {
                return currentFrame.bitmap;
            }
            // A held frame that is still in the future stays held, and nothing is returned yet.
            if (currentFrame.timestamp > ms)
                return null;
            // Consume current frame.
            decoder.returnBitmap(currentFrame.bitmap);
            currentFrame = null;
        }
        try {
            for (;;) {
                VideoDecoder.DecodedFrame nextFrame = (VideoDecoder.DecodedFrame) decoder.getFrameQueue().takeFirst();
                // A frame with no bitmap ends the search with null.
                if (nextFrame.bitmap == null)
                    return null;
                // Frames that end at or before the target are handed back to the decoder. The
                // first frame that covers the target or comes after it is kept, and it is returned
                // only if it has already started.
                if (nextFrame.timestamp >= ms || nextFrame.timestamp + nextFrame.duration > ms) {
                    currentFrame = nextFrame;
                    return currentFrame.timestamp > ms ? null : currentFrame.bitmap;
                }
                // Consume current frame.
                decoder.returnBitmap(nextFrame.bitmap);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restoring the interrupt flag lets callers see the interruption.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    public void release() {
        if (decoder != null) {
            decoder.release();
            decoder = null;
        }
    }
}
