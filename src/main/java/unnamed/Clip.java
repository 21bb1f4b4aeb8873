package unnamed;

import android.graphics.Bitmap;

/**
 * One node of a slideshow animation. It draws into the output bitmap it is given, over its
 * duration in ms.
 */
public abstract class Clip {

    private int duration;
    private Bitmap outputBitmap;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Draws the frame at timeNow ms into the clip and returns true once the clip has ended.
     */
    public boolean update(int timeNow, int numberOfFrames) {
        int duration = getDuration();
        onFrame(duration <= 0 ? 1f : Math.min(1f, timeNow / (float) duration));
        return timeNow >= duration;
    }

    protected void onFrame(float progress) {
    }

    public void setOutputBitmap(Bitmap outputBitmap) {
        this.outputBitmap = outputBitmap;
    }

    public Bitmap getOutputBitmap() {
        return outputBitmap;
    }

    public int getWidth() {
        return outputBitmap.getWidth();
    }

    public int getHeight() {
        return outputBitmap.getHeight();
    }

    /**
     * Drops whatever the clip keeps between frames.
     */
    public void release() {
    }
}
