/*
 * Decodes the first video track of a file with MediaExtractor and MediaCodec into bitmaps, and
 * hands each one to the callback with its start time, duration, rotation and the length of the
 * requested range. The public doExtract resets state and reads rotation and length, from MediaApi
 * or else the track format. It then configures a decoder without a surface, runs the private
 * decode loop, and releases the codec and extractor in every case. The loop feeds samples, records
 * the gaps between sample times in durationList, and pops one gap for each decoded frame. Frames
 * can be skipped, and the range can start late and stop early.
 */
package com.brilano.video.medialib;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.LinkedList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class FrameExtractorV18 extends FrameExtractorBase {

  private static final String TAG = "FrameExtractorV18";

  private int frameWidth;

  private int frameHeight;

  private long wholeDuration;

  private Bitmap frameBitmap;

  /**
   * Read from the decoder's output format and used to convert each output buffer into frameBitmap.
   */
  private int colorFormat;

  /**
   * Gaps in microseconds between consecutive input sample times, added on input and popped one per
   * decoded buffer with data; a sample with no time adds 0.
   */
  private LinkedList<Long> durationList = new LinkedList<>();

  /**
   * Long.MIN_VALUE, the marker for a missing time and for a start time or previous sample not yet
   * set.
   */
  public static final long PTS_NO_VALUE = Long.MIN_VALUE;

  private int rotation;

  private double start;

  private double duration;

  private int jumpInterval;

  public FrameExtractorV18(String mediaPath) {
    super(mediaPath);
  }

  private void doExtract(MediaExtractor extractor, int trackIndex, MediaCodec decoder) {

    // A timeout of 0 makes both dequeue calls return at once, so the loops poll rather than block.
    final int TIMEOUT_USEC = 0;
    ByteBuffer[] decoderInputBuffers = decoder.getInputBuffers();
    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    long extractStartTimeUS = PTS_NO_VALUE;

    // Example: start 1.5 gives 1,500,000 µs and a seek to the sync frame at or before it; earlier
    // frames are decoded but fail the presentation-time check below. With start at 0 or less the
    // marker stays Long.MIN_VALUE, so that check passes for every frame.
    if(start > 0) {
      extractStartTimeUS = (long)(start * 1e6);
      extractor.seekTo(extractStartTimeUS, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
    }

    // Length reported to the callback: the requested duration if one is given, else the file
    // length minus the start, else the whole file.
    long wholeDuration = this.wholeDuration;
    long extractDurationUS = Long.MAX_VALUE;
    if(duration > 0) {
      extractDurationUS = (long)(duration * 1e6);
      wholeDuration = extractDurationUS;
    } else if(start > 0) {
      extractDurationUS = Long.MAX_VALUE;
      wholeDuration -= extractStartTimeUS;
    } else {
      extractDurationUS = Long.MAX_VALUE;
    }

    long extractDuration = 0L;
    long curFrameTTime = 0L;
    long cacheFrameDuration = 0L;
    long prevSampleTimeUS = PTS_NO_VALUE;
    boolean sawInputEOS = false;
    boolean sawOutputEOS = false;
    int index = 0;
    // Each pass feeds input until one gap is pending or input ends, then tries to take one output
    // buffer.
    while (!sawOutputEOS) {

      while(!sawInputEOS) {
        boolean inputEOS = sawInputEOS;
        long sampleTimeUS = prevSampleTimeUS;
        int inputBufIndex = decoder.dequeueInputBuffer(TIMEOUT_USEC);
        if (inputBufIndex >= 0) {
          ByteBuffer inputBuf = decoderInputBuffers[inputBufIndex];
          int chunkSize = extractor.readSampleData(inputBuf, 0);
          // A negative size means no samples are left; an empty buffer flagged end of stream makes
          // the decoder flush its remaining frames.
          if (chunkSize < 0) {
            decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            inputEOS = true;
          } else {
            int sampleTrackIndex = extractor.getSampleTrackIndex();
            if (sampleTrackIndex != trackIndex) {
              Log.w(TAG, "WEIRD: got sample from track " +
                  sampleTrackIndex + ", expected " + trackIndex);
            }

            sampleTimeUS = extractor.getSampleTime();
            if(sampleTimeUS == PTS_NO_VALUE) {
              durationList.add(0L);
            } else if(prevSampleTimeUS != PTS_NO_VALUE) {
              durationList.add(sampleTimeUS - prevSampleTimeUS);
            }
            decoder.queueInputBuffer(inputBufIndex, 0, chunkSize, sampleTimeUS, 0 /*flags*/);

            extractor.advance();
          }
        }

        // The input EOS flag and previous sample time are kept before handing over to the output
        // side, which happens as soon as a duration is pending.
        sawInputEOS = inputEOS;
        prevSampleTimeUS = sampleTimeUS;
        if(durationList.size() > 0) {
          break;
        }
      }

      if(sawOutputEOS) {
        continue;
      }

      int decoderStatus = decoder.dequeueOutputBuffer(info, TIMEOUT_USEC);
      if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
        // no output available yet
      } else if (decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
        // getOutputBuffers() is called again for every frame.
      } else if (decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        // Subsequent data will conform to new format.
        MediaFormat format = decoder.getOutputFormat();
        Log.d(TAG, "decoder output format changed: " + format);
        colorFormat = format.getInteger(MediaFormat.KEY_COLOR_FORMAT);
        boolean isSupport = ColorConverterUtils.isSupported(colorFormat);

        Log.d(TAG, "isSupport: " + isSupport);
        if(!isSupport) {
          throw new RuntimeException("Color format not support. " + colorFormat);
        }
        int width = format.getInteger(MediaFormat.KEY_WIDTH);
        int height = format.getInteger(MediaFormat.KEY_HEIGHT);
        if(width > 0 && height > 0) {
          frameWidth = width;
          frameHeight = height;
        }
      } else if (decoderStatus >= 0) {
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
          sawOutputEOS = true;
        }

        // Buffers with no data, such as a bare end-of-stream buffer, are released without
        // delivering a frame.
        boolean doRender = (info.size != 0);

        if(!sawOutputEOS && doRender) {

          long sampleDuration;
          if(durationList.size() > 0) {
            // One gap per buffer with data; an empty list gives a frame duration of 0.
            sampleDuration = durationList.pop();
          } else {
            sampleDuration = 0;
          }

          if(info.presentationTimeUs != PTS_NO_VALUE &&
              info.presentationTimeUs >= extractStartTimeUS) {

            // Created once at the size known at that moment and then reused, so every callback
            // gets the same bitmap, overwritten by the next frame.
            if(frameBitmap == null) {
              frameBitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.RGB_565);
            }

            boolean skipFrame = false;
            // Counts every frame in the range, skipped or not, so skipping does not lengthen the
            // range.
            extractDuration += sampleDuration;
            // Example with jumpInterval 2: index 1 and 2 are delivered, 3 is skipped, 4 and 5 are
            // delivered, 6 is skipped.
            if(jumpInterval > 0) {
              index++;
              if((index % (jumpInterval + 1)) == 0) {
                skipFrame = true;
              }
            }

            if(!skipFrame) {
              // Adding the held duration keeps the reported times contiguous: after a skipped
              // 33333 µs frame, the next frame is reported as 66666 µs long.
              sampleDuration += cacheFrameDuration;
              ColorConverterUtils.convert(decoder.getOutputBuffers()[decoderStatus], info.offset, info.size, colorFormat, frameBitmap);
              onFrame(curFrameTTime, sampleDuration, rotation, wholeDuration);
              curFrameTTime += sampleDuration;
              cacheFrameDuration = 0L;
            } else {
              // a skipped frame's duration is added to the next delivered frame
              cacheFrameDuration = sampleDuration;
            }

            // With no duration the limit is Long.MAX_VALUE, and decoding runs until the
            // end-of-stream flag.
            if(extractDuration >= extractDurationUS)
              sawOutputEOS = true;
          }
        }
        // Every dequeued output buffer goes back to the codec, delivered or not, so the codec can
        // reuse it.
        decoder.releaseOutputBuffer(decoderStatus, false /*render*/);
      }
    }
  }

  /**
   * Passes the base class's frameIndex, which counts only delivered frames, and increments it even
   * when there is no callback.
   */
  private void onFrame(long curFrameTTime, long sampleDuration, int rotation, long wholeDuration) {
    if (callback != null) {
      callback.onFrameExtracting(frameIndex, frameBitmap, curFrameTTime, sampleDuration, rotation, wholeDuration);
    }
    frameIndex++;
  }

  /**
   * Returns the index of the first track whose MIME type starts with "video/", or -1 if there is
   * none.
   */
  private int selectTrack(MediaExtractor extractor) {
    // Select the first video track we find, ignore the rest.
    int numTracks = extractor.getTrackCount();
    for (int i = 0; i < numTracks; i++) {
      MediaFormat format = extractor.getTrackFormat(i);
      String mime = format.getString(MediaFormat.KEY_MIME);
      if (mime.startsWith("video/")) {
        return i;
      }
    }

    return -1;
  }

  @Override
  public void doExtract(String mediaPath, double start, double duration, int jumpInterval) {
    // Reset on each call so frame numbering and pending gaps start fresh when one instance
    // extracts more than once.
    frameIndex = 0;
    durationList.clear();
    this.start = start;
    this.duration = duration;
    this.jumpInterval = jumpInterval;
    MediaInfo info = new MediaApi().getMediaInfo(mediaPath);
    if(info != null) {
      rotation = info.getRotate();
      // The MediaApi duration is scaled by 1e6, to microseconds like the format's KEY_DURATION.
      wholeDuration = (long)(info.getVideoDuration() * 1e6);
    }

    MediaExtractor extractor = null;
    MediaCodec decoder = null;
    try {
      File inputFile = new File(mediaPath);
      extractor = new MediaExtractor();
      extractor.setDataSource(inputFile.toString());
      int trackIndex = selectTrack(extractor);
      if (trackIndex < 0) {
        throw new RuntimeException("No video track found in " + inputFile);
      }
      extractor.selectTrack(trackIndex);
      MediaFormat format = extractor.getTrackFormat(trackIndex);
      frameWidth = format.getInteger(MediaFormat.KEY_WIDTH);
      frameHeight = format.getInteger(MediaFormat.KEY_HEIGHT);
      if(info == null) {
        rotation = format.getInteger("rotation");
        wholeDuration = format.getLong(MediaFormat.KEY_DURATION);
      }
      decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
      // A null surface makes the decoder write frames to ByteBuffers, which the loop converts into
      // the bitmap.
      decoder.configure(format, null /*surface*/, null /*crypto*/, 0 /*flags*/);
      decoder.start();
      doExtract(extractor, trackIndex, decoder);
      // Completion is reported only when decoding returns normally; any exception goes to
      // onFrameExtractingError instead.
      if (callback != null) {
        callback.onFrameExtractingCompleted();
      }
    } catch(Exception e) {
      e.printStackTrace();
      if (callback != null) {
        callback.onFrameExtractingError(e);
      }
    } finally {
      // The decoder is released before the extractor, each in its own try, so a failure in one
      // does not skip the other.
      if (decoder != null) {
        try {
          decoder.stop();
          decoder.release();
        } catch(Exception e) {
          e.printStackTrace();
        }
      }
      if (extractor != null) {
        try {
          extractor.release();
        } catch(Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
