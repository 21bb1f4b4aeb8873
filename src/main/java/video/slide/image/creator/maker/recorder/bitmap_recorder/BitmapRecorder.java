/*
 * Records a video file from one bitmap that the FrameRenderer base redraws per frame time.
 * startRecording spawns a thread whose RecordTask calls runRecording: it tries a fast
 * SurfaceFrameSink pass when allowed, falls back to a BitmapFrameSink pass if that throws, writes
 * to a ".tmp.mp4" file beside the output, and on normal completion renames it and checks it holds
 * video. Listener callbacks for start, progress and result are posted to the main looper. The
 * stopped and completed flags are guarded by this object's lock, while readyFlag and
 * cancelRequested let release() wait for the recording thread.
 */
package video.slide.image.creator.maker.recorder.bitmap_recorder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.brilano.video.medialib.MediaApi;
import com.brilano.video.medialib.MediaInfo;

import java.io.File;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BitmapFrameSink;
import unnamed.ErrorReporter;
import unnamed.FrameRenderer;
import unnamed.FrameSink;
import unnamed.ProgressListener;
import unnamed.SLogger;
import unnamed.SurfaceFrameSink;
import unnamed.ThumbnailListener;
import unnamed.VideoLog;

public class BitmapRecorder extends FrameRenderer {
    /**
     * Sink being written; set by prepareEncoder and nulled once released, so a failed pass leaves
     * none behind for the retry.
     */
    FrameSink encoder;
    private Handler handler;
    /**
     * Frame time of the last posted progress update, used to throttle posts; it is not reset
     * between passes.
     */
    private int lastFrameTime;
    /**
     * Set when the listener is a ThumbnailListener; the first rendered frame is then copied into
     * snapshot.
     */
    boolean needsSnapshot;
    private Paint paint;
    /**
     * Sink rate for fast mode; -1 asks prepareEncoder to pick one from a trial encode.
     */
    private int relativeFrameRate;
    private Bitmap snapshot;
    /**
     * Set once per run, by resetRunning or the error path; it ends the encode loop and silences
     * queued listener calls.
     */
    private volatile boolean stopped;
    private String tempPath;
    /**
     * Recorded only by the first resetRunning call of a run; finalizeOutput publishes the file
     * only when it is true.
     */
    private boolean completed;
    /**
     * Set by release(); if the recording thread is still busy, that thread performs the deferred
     * release when it ends.
     */
    private volatile boolean cancelRequested;
    /**
     * Starts with no permits and gains one each time a recording thread ends, whether or not it
     * failed.
     */
    private Semaphore doneSignal;
    /**
     * False while a recording thread runs, true once it ends; its monitor also orders release()
     * against that thread's end.
     */
    private AtomicBoolean readyFlag;
    private String outputPath;

    private boolean fastModeEnabled = true;

    class StartNotifier implements Runnable {
        final BitmapRecorder recorder;

        StartNotifier(BitmapRecorder bitmapRecorder) {
            this.recorder = bitmapRecorder;
        }

        @Override
        public void run() {
            this.recorder.fireStarted();
        }
    }

    class RecordTask implements Runnable {
        final BitmapRecorder recorder;

        RecordTask(BitmapRecorder bitmapRecorder) {
            this.recorder = bitmapRecorder;
        }

        @Override
        public void run() {
            VideoLog.logLong("run RecordTask");
            this.recorder.runRecording();
            try {
                // If release() arrived during recording it only set cancelRequested; with
                // readyFlag now true, calling it again under the same lock runs the deferred
                // super.release().
                synchronized (BitmapRecorder.this.readyFlag) {
                    BitmapRecorder.this.readyFlag.set(true);
                    if (BitmapRecorder.this.cancelRequested) {
                        release();
                    }
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
                e.printStackTrace();
            }
            // Outside the try, so the permit is given even when the deferred release throws.
            this.recorder.doneSignal.release();
        }
    }

    /**
     * Wraps an IllegalArgumentException thrown while encoding, so runRecording can tell it apart
     * and skip reporting it before the slow retry.
     */
    class RecorderArgumentException extends IllegalArgumentException {
        final BitmapRecorder recorder;

        RecorderArgumentException(BitmapRecorder bitmapRecorder, IllegalArgumentException cause) {
            super(cause);
            this.recorder = bitmapRecorder;
        }
    }

    public BitmapRecorder(String outputPath, Bitmap bitmap, int duration, int frameRate) {
        // -1 selects the trial-encode rate choice in prepareEncoder.
        this(outputPath, bitmap, duration, frameRate, -1);
    }

    public BitmapRecorder(String outputPath, Bitmap bitmap, int duration, int frameRate, int relativeFrameRate) {
        // Fast mode is on by default; it still needs API 18 or higher.
        this(outputPath, bitmap, duration, frameRate, relativeFrameRate, true);
    }

    public BitmapRecorder(String outputPath, Bitmap bitmap, int duration, int frameRate, int relativeFrameRate, boolean fastModeEnabled) {
        super(bitmap, duration, frameRate);
        this.outputPath = outputPath;
        // Every pass writes here; only finalizeOutput moves the result to outputPath.
        this.tempPath = outputPath + ".tmp.mp4";
        this.relativeFrameRate = relativeFrameRate;
        this.fastModeEnabled = fastModeEnabled;
        this.paint = new Paint();
        // Callbacks are posted to the main thread's looper, away from the recording thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.doneSignal = new Semaphore(0);
        this.readyFlag = new AtomicBoolean(false);
    }

    private void encodeFrame(int frameTime, int frameDuration, FrameSink encoder) {
        try {
            // With no canvas the frame is still written, just without drawing the bitmap.
            Canvas canvas = encoder.lockCanvas();
            if (canvas != null) {
                try {
                    canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
                } finally {
                    // Unlocking in finally returns the canvas to the sink even if drawing throws.
                    encoder.unlockCanvas(canvas);
                }
            }
            // Frame time and length are milliseconds scaled by 1000, so a 40 ms frame at time 80
            // is written as 80000 and 40000.
            encoder.writeFrame(frameTime * 1000, frameDuration * 1000);
        } catch (IllegalArgumentException e) {
            throw new RecorderArgumentException(this, e);
        }
    }

    /**
     * Runs on the main thread; checking stopped at delivery drops updates queued before the run
     * stopped.
     */
    private synchronized void reportProgress(int progress, int total) {
        if (!this.stopped) {
            if (this.listener != null) {
                this.listener.onProgress(progress, total);
            }

        }
    }

    private void doRecord(boolean fast) {
        VideoLog.logLong("BitmapRecorder doRecord fast mode " + fast);
        try {
            prepareEncoder(fast);
            long startTime = SystemClock.elapsedRealtime();
            // Each pass restarts at frame time 0, so a slow retry re-encodes from the beginning.
            this.frameNumber = 0;
            int frameCount = 0;
            while (!this.stopped) {
                // No frame left: fail if nothing was rendered yet, otherwise stop.
                if (renderFrameAt(this.frameNumber)) {
                    if (frameCount < 1) {
                        VideoLog.logLong("throw No frame exception.");
                        throw new RuntimeException("No frame exception.");
                    }
                    // Marks the run completed; the stopped check below then ends the loop without
                    // encoding this iteration's frame.
                    resetRunning(true);
                }
                frameCount += 1;
                if (this.needsSnapshot && this.snapshot == null) {
                    // Copies the frame as an immutable ARGB_8888 bitmap, once per recorder.
                    this.snapshot = getBitmap().copy(Bitmap.Config.ARGB_8888, false);
                }
                if (this.stopped) {
                    break;
                }
                encodeFrame(this.frameNumber, this.frameIntervalMs, this.encoder);
                // Posts only when frame time moved more than 0.9% of frameCount since the last
                // post: with frameCount 5000 and a 40 ms interval, time 40 gives 0.008 and is
                // skipped, time 80 gives 0.016 and posts. abs keeps this working after a retry
                // restarts below lastFrameTime.
                if (Math.abs((float) (this.frameNumber - this.lastFrameTime) / this.frameCount) > 0.009f) {
                    this.lastFrameTime = this.frameNumber;
                    postProgress(this.frameNumber, this.frameCount);
                }
                this.frameNumber += this.frameIntervalMs;
                VideoLog.logLong("working frameNumber = " + frameNumber);
            }
            releaseEncoder();
            long finishTime = SystemClock.elapsedRealtime() - startTime;
            VideoLog.logLong(String.format("BitmapRecorder doRecord frame %d, time %d, frameRate %d", frameCount, finishTime, frameCount * 1000 / finishTime));
        } catch (Exception e) {
            VideoLog.logLong("exception in doRecord = " + e.getMessage());
            // Releasing here lets the slow retry in runRecording build a fresh sink.
            if (this.encoder != null) {
                this.encoder.release();
                this.encoder = null;
            }
            e.printStackTrace();
            // Rethrown so runRecording decides between a retry and a failure.
            throw e;
        }
    }

    private void notifyResult(boolean success) {
        VideoLog.logLong("notifyResult success = " + success);
        if (this.listener != null) {
            // ThumbnailListener receives onThumbnail with the snapshot instead of onFinished,
            // never both.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener instanceof ThumbnailListener) {
                        VideoLog.logLong("call onThumbnail");
                        ((ThumbnailListener) listener).onThumbnail(success, snapshot);
                        return;
                    }
                    VideoLog.logLong("call onFinished");
                    BitmapRecorder.this.listener.onFinished(success);
                }
            });
        }
    }

    private void prepareEncoder(boolean fast) {
        if (fast) {
            try {
                int time = relativeFrameRate;
                // -1 selects automatic rate: it runs a trial encode first, which gives 0 on
                // failure.
                if (time == -1) {
                    // Any nonzero measured rate picks 160, whatever its size; a failed trial picks
                    // 40.
                    time = this.calculateFrameRate() == 0 ? 40 : 160;
                }
                SLogger.infoFormat("BitmapRecorder prepare relativeFrameRate %d", time);
                // The third argument scales duration by time over fps: duration 3000, time 160 and
                // fps 30 give 16000.
                this.encoder = new SurfaceFrameSink(tempPath, width, height, duration * time / fps, time);
            } catch (Throwable th) {
                // Wrapped unchecked so it reaches the catch in runRecording.
                throw new RuntimeException(th);
            }
        } else {
            // The slow sink takes the plain duration and fps, with no rate scaling.
            this.encoder = new BitmapFrameSink(tempPath, width, height, duration, fps);
        }
    }

    private void runRecording() {
        VideoLog.logLong("runRecording in BitmapRecorder");
        dispatchStarted();
        boolean isFastModeSupported = isFastModeSupported();
        Exception exception = null;
        try {
            doRecord(isFastModeSupported);
        } catch (Exception fastError) {
            fastError.printStackTrace();
            // Only a failed fast pass gets a second, slow pass; a failure when fast mode is off is
            // final.
            if (isFastModeSupported) {
                if (!(fastError instanceof RecorderArgumentException)) {
                    ErrorReporter.report(fastError);
                }
                try {
                    doRecord(false);
                } catch (Exception slowError) {
                    exception = slowError;
                }
            } else {
                exception = fastError;
            }
        }
        if (exception != null) {
            VideoLog.logLong("runRecording exception ...");
            synchronized (this) {
                // Failure is reported unless the run was already stopped without completing, as by
                // a cancel; that case falls through to finalizeOutput, which does nothing since
                // completed is false.
                if (!this.stopped || this.completed) {
                    // Calls the base version directly and sets stopped itself, so completed keeps
                    // its earlier value.
                    super.resetRunning(false);
                    this.stopped = true;
                    ErrorReporter.report(exception);
                    notifyResult(false);
                    return;
                }
            }
        }
        finalizeOutput();
    }

    // Encodes a trial run into a scratch file and returns the achieved frames per second, or 0 on any failure.
    private int calculateFrameRate() {
        SurfaceFrameSink surfaceFrameSink = null;
        try {
            // Scratch output beside the temp file, at a fixed rate of 40.
            surfaceFrameSink = new SurfaceFrameSink(this.tempPath + ".cal.mp4", this.width, this.height, this.duration, 40);
            long startTime = SystemClock.elapsedRealtime();
            int frameCount = 1;
            int frameNumber = 0;
            // Renders at most fps frames, stopping early when renderFrameAt reports no frame left.
            while (frameCount <= this.fps && !renderFrameAt(frameNumber)) {
                frameNumber += this.frameIntervalMs;
                // Time advances before encoding, so the first trial frame sits at one interval,
                // not 0.
                encodeFrame(frameNumber, this.frameIntervalMs, surfaceFrameSink);
                frameCount++;
            }
            surfaceFrameSink.finish();
            // frameCount starts at 1, so this needs at least two encoded frames.
            if (frameCount < 3) {
                throw new RuntimeException("There is less frame.");
            }
            // For example 31 counted in 500 ms gives 62; zero elapsed time throws on division,
            // lands in the catch and gives 0.
            int rate = (int) ((frameCount * 1000) / (SystemClock.elapsedRealtime() - startTime));
            try {
                surfaceFrameSink.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rate;
        } catch (Throwable th) {
            // Any failure, including the sink's constructor, yields 0 and releases a built sink.
            if (surfaceFrameSink != null) {
                surfaceFrameSink.release();
            }
            return 0;
        }
    }

    private void dispatchStarted() {
        SLogger.info("BitmapRecorder onStarted");
        this.handler.post(new StartNotifier(this));
    }

    private synchronized void fireStarted() {
        // Skips onStarted if the run stopped before this posted call ran.
        if (!this.stopped) {
            if (this.listener != null) {
                this.listener.onStarted();
            }
        }
    }

    private void finalizeOutput() {
        VideoLog.logLong("finalizeOutput BitmapRecorder onStopped");
        // A run stopped without completing produces no result callback.
        if (this.completed) {
            // Success needs both the rename and a MediaApi report that the output has video; a
            // null info counts as failure.
            boolean success = new File(this.tempPath).renameTo(new File(this.outputPath));
            if (success) {
                MediaInfo info = new MediaApi().getMediaInfo(this.outputPath);
                if (info == null || !info.hasVideo()) {
                    success = false;
                }
            }
            notifyResult(success);
        }
    }

    private boolean isFastModeSupported() {
        return this.fastModeEnabled && Build.VERSION.SDK_INT >= 18;
    }

    private void releaseEncoder() {
        // finish comes before release; nulling afterwards stops the error path in doRecord from
        // releasing it again.
        this.encoder.finish();
        this.encoder.release();
        this.encoder = null;
    }

    @Override
    public void startRecording() {
        VideoLog.logLong("startRecording BitmapRecorder start");
        // Resets stopped and readyFlag before each new recording thread.
        this.stopped = false;
        this.readyFlag.set(false);
        Thread thread = new Thread(new RecordTask(this), "bitmap-record");
        // Priority 9, one below the maximum.
        thread.setPriority(Thread.MAX_PRIORITY - 1);
        thread.start();
    }

    @Override
    protected void postProgress(final int frameNumber, final int frameCount) {
        // Progress is computed on the recording thread but delivered on the main thread.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                BitmapRecorder.this.reportProgress(frameNumber, frameCount);
            }
        });
    }

    @Override
    public void setListener(ProgressListener listener) {
        super.setListener(listener);
        if (listener instanceof ThumbnailListener) {
            // Capture begins at the next rendered frame, so this must be set before recording for
            // the snapshot to be the first frame.
            this.needsSnapshot = true;
        }
    }

    @Override
    public synchronized void resetRunning(boolean completed) {
        VideoLog.logLong("resetRunning BitmapRecorder stop");
        super.resetRunning(completed);
        // Only the first call per run takes effect: a cancel with false followed by end of frames
        // with true leaves completed false.
        if (!this.stopped) {
            this.stopped = true;
            this.completed = completed;
        }
    }

    @Override
    public void release() {
        synchronized (this.readyFlag) {
            this.cancelRequested = true;
            // While recording runs, only the flag is set and RecordTask performs super.release()
            // when it ends; a release made before startRecording is deferred the same way.
            if (this.readyFlag.get()) {
                super.release();
            }
        }
    }
}
