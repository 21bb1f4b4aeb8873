/*
 * Encodes frames drawn on an input Surface to AVC and writes them into an MP4 file with
 * MediaMuxer. The constructor configures and starts the encoder and creates the muxer. addFrame
 * queues a presentation time and drains whatever output is ready, while drainEncoder(true) flushes
 * everything to end of stream. Queued times are handed to encoded samples in order, replacing the
 * codec's own timestamps, and release stops and frees both objects.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

@TargetApi(18)
public class VideoEncoderCore {
    private MediaCodec encoder;
    private Surface inputSurface;
    private MediaMuxer muxer;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private int trackIndex;
    private boolean muxerStarted;
    private boolean ended = false;
    /**
     * Times from addFrame, used first in, first out, one for each sample written to the muxer.
     */
    private LinkedList<Long> presentationTimes = new LinkedList<>();
    /**
     * A zero timeout makes dequeueOutputBuffer return at once, so the end-of-stream loop polls
     * without blocking.
     */
    private int timeoutUs = 0;

    public VideoEncoderCore(int width, int height, int bitRate, File mp4File, int frameRate) {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        mediaFormat.setInteger("color-format", 2130708361);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // Requests a key frame every 5 seconds.
        mediaFormat.setInteger("i-frame-interval", 5);
        if (Build.VERSION.SDK_INT >= 19) {
            // Repeat-previous-frame-after is set to Integer.MAX_VALUE microseconds, and only on
            // API 19 and later.
            mediaFormat.setLong("repeat-previous-frame-after", 2147483647L);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            mediaFormat.setInteger("capture-rate", frameRate);
        }
        try {
            this.encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Flag 1 is MediaCodec.CONFIGURE_FLAG_ENCODE; createInputSurface has to come after
        // configure and before start.
        this.encoder.configure(mediaFormat, null, null, 1);
        this.inputSurface = this.encoder.createInputSurface();
        this.encoder.start();
        try {
            // Format 0 selects MPEG-4 output; the muxer is not started until the encoder reports
            // its format.
            this.muxer = new MediaMuxer(mp4File.toString(), 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // trackIndex stays -1 until the output format arrives and the track is added.
        this.trackIndex = -1;
        this.muxerStarted = false;
    }

    public Surface getInputSurface() {
        return this.inputSurface;
    }

    public void addFrame(long presentationTime) {
        this.presentationTimes.add(presentationTime);
        drainEncoder(false);
    }

    /**
     * With endOfStream false, writes whatever output is ready and returns; with it true, signals end of input
     * first and loops until end of stream.
     */
    public void drainEncoder(boolean endOfStream) {
        if (endOfStream) {
            // Signalling end of input on the surface makes the encoder finish by emitting a buffer
            // flagged as end of stream.
            this.encoder.signalEndOfInputStream();
        }
        while (true) {
            ByteBuffer outputBuffer;
            int outputIndex = this.encoder.dequeueOutputBuffer(bufferInfo, this.timeoutUs);
            // In a normal drain, no ready output means return to the caller; at end of stream the
            // loop keeps polling until the end flag arrives.
            if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    return;
                }
            } else if (outputIndex != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // The muxer can start only once the encoder's real output format is known, so the
                // track is added here, and this event is allowed only once.
                if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    if (this.muxerStarted) {
                        throw new RuntimeException("format changed twice");
                    }
                    MediaFormat outputFormat = this.encoder.getOutputFormat();
                    Log.d("VideoEncoderCore", "encoder output format changed: " + outputFormat);
                    this.trackIndex = this.muxer.addTrack(outputFormat);
                    this.muxer.start();
                    this.muxerStarted = true;
                } else if (outputIndex < 0) {
                    Log.w("VideoEncoderCore", "unexpected result from encoder.dequeueOutputBuffer: " + outputIndex);
                } else {
                    outputBuffer = this.encoder.getOutputBuffers()[outputIndex];
                    if (outputBuffer == null) {
                        throw new RuntimeException("encoderOutputBuffer " + outputIndex + " was null");
                    }
                    // Flag 2 marks codec config data, which the output format already carries, so
                    // a size of 0 keeps it out of the file.
                    if ((this.bufferInfo.flags & 2) != 0) {
                        this.bufferInfo.size = 0;
                    }
                    if (this.bufferInfo.size != 0) {
                        if (!this.muxerStarted) {
                            throw new RuntimeException("muxer hasn't started");
                        }
                        outputBuffer.position(this.bufferInfo.offset);
                        outputBuffer.limit(this.bufferInfo.offset + this.bufferInfo.size);
                        // Times pair with samples by order, not by frame: the nth written sample
                        // takes the nth queued time, and with an empty queue the codec's own time
                        // stays.
                        if (this.presentationTimes.size() > 0) {
                            this.bufferInfo.presentationTimeUs = this.presentationTimes.pop();
                        }
                        this.muxer.writeSampleData(this.trackIndex, outputBuffer, this.bufferInfo);
                    }
                    // Every dequeued buffer goes back to the codec, whether written or skipped, so
                    // the encoder does not run out of output buffers.
                    this.encoder.releaseOutputBuffer(outputIndex, false);
                    // Flag 4 marks end of stream; if it shows up during a normal drain it is
                    // logged, and draining still stops.
                    if ((this.bufferInfo.flags & 4) != 0) {
                        if (!endOfStream) {
                            Log.w("VideoEncoderCore", "reached end of stream unexpectedly");
                        }
                        return;
                    }
                }
            }
        }
    }

    public void release() {
        if (this.encoder != null) {
            this.encoder.stop();
            this.encoder.release();
            this.encoder = null;
        }
        if (this.muxer != null) {
            // The muxer is stopped only if it was started, because MediaMuxer.stop throws on a
            // muxer that never started.
            if (this.muxerStarted) {
                this.muxerStarted = false;
                this.muxer.stop();
            }
            this.muxer.release();
            this.muxer = null;
        }
    }
}
