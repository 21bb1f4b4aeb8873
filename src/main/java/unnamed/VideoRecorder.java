/*
 * Drives FrameRenderer's rendering from the main thread's Handler. startRecording posts frameTask,
 * and each run renders the current frame, passes the shared bitmap to the BitmapListener, reports
 * progress and reposts itself frameIntervalMs later. pause removes the pending task and resume
 * posts it again. stop ends the chain and reports whether playback completed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays the frame source in real time on the main thread and hands each frame to a listener.
 */
public class VideoRecorder extends FrameRenderer {

    public interface BitmapListener {
        void onBitmapReceived(Bitmap bitmap);
    }

    /**
     * Bound to the main looper, so every frame step and every listener call runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            drawNextFrame();
        }
    };
    private BitmapListener bitmapListener;
    private boolean paused;

    public VideoRecorder(Bitmap bitmap, int fps, int duration) {
        super(bitmap, fps, duration);
    }

    public void setBitmapListener(BitmapListener bitmapListener) {
        this.bitmapListener = bitmapListener;
    }

    @Override
    public void startRecording() {
        paused = false;
        // Removing first keeps a repeated start from running two chains of posted frames at once.
        handler.removeCallbacks(frameTask);
        if (listener != null) {
            listener.onStarted();
        }
        handler.post(frameTask);
    }

    private void drawNextFrame() {
        if (!isRunning() || paused) {
            return;
        }
        // A true result from renderFrameAt is handled as the end of playback and stops with
        // completed set.
        if (renderFrameAt(frameNumber)) {
            stop(true);
            return;
        }
        if (bitmapListener != null) {
            bitmapListener.onBitmapReceived(bitmap);
        }
        postProgress(frameNumber, frameCount);
        // The counter moves by frameIntervalMs per step, the same amount the next run is delayed
        // by.
        frameNumber += frameIntervalMs;
        handler.postDelayed(frameTask, frameIntervalMs);
    }

    @Override
    protected void postProgress(int position, int total) {
        if (listener != null) {
            listener.onProgress(position, total);
        }
    }

    public void stop(boolean completed) {
        handler.removeCallbacks(frameTask);
        resetRunning(completed);
        if (listener != null) {
            listener.onFinished(completed);
        }
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(frameTask);
    }

    public void resume() {
        if (isRunning() && paused) {
            paused = false;
            handler.post(frameTask);
        }
    }

    public int getPosition() {
        return getFrameIndex();
    }
}
