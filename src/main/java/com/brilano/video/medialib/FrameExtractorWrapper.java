/*
 * Runs frame extraction with FrameExtractorV18 in fast mode, and with FrameExtractor when fast
 * mode is off or the fast attempt reports an error. Frames and completion from the fast attempt go
 * straight to the caller's callback. An error instead marks a retry and calls onRetry when the
 * callback supports it.
 */
package com.brilano.video.medialib;

import android.graphics.Bitmap;

public class FrameExtractorWrapper extends FrameExtractorBase {

  public interface OnFrameExtractingWrapperCallback
      extends FrameExtractor.OnFrameExtractingCallback {

    void onRetry();
  }

  private boolean fastMode;

  public FrameExtractorWrapper(String mediaPath, boolean fastMode) {
    super(mediaPath);
    this.fastMode = fastMode;
  }

  @Override
  public void doExtract(String mediaPath, double start, double duration, int jumpInterval) {
    // A one-element array so the anonymous callback can set a flag that is read after extract
    // returns.
    final boolean[] needTryNormal = {false};
    if(fastMode) {
      FrameExtractorV18 decoder = new FrameExtractorV18(this.mediaPath);
      decoder.setCallback(new FrameExtractor.OnFrameExtractingCallback() {
        @Override
        public void onFrameExtractingCompleted() {
          if (callback != null) {
            callback.onFrameExtractingCompleted();
          }
        }

        @Override
        public void onFrameExtracting(long frameIndex, Bitmap bitmap, long sampleTimeUS, long sampleDuration, int rotation, long duration) {
          if (callback != null) {
            callback.onFrameExtracting(frameIndex, bitmap, sampleTimeUS, sampleDuration, rotation, duration);
          }
        }

        @Override
        public void onFrameExtractingError(Exception e) {
          e.printStackTrace();
          // The error is not forwarded to the caller. Frames already delivered stay delivered, and
          // the fallback extractor starts again from the same start with the caller's callback.
          needTryNormal[0] = true;
          if (callback instanceof OnFrameExtractingWrapperCallback) {
            ((OnFrameExtractingWrapperCallback) callback).onRetry();
          }
        }
      });
      decoder.extract(start, duration, jumpInterval);
    }

    if(!fastMode || needTryNormal[0]) {
      FrameExtractor decoderV1 = new FrameExtractor(this.mediaPath);
      decoderV1.setCallback(callback);
      decoderV1.extract(start, duration, jumpInterval);
    }
  }
}
