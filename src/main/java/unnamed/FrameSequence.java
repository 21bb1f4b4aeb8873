package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays its clips one after another into the recorder's bitmap. Frame numbers are times in ms.
 */
public class FrameSequence implements FrameSource {

    private final List<Clip> clips = new ArrayList<>();
    private FrameRenderer recorder;

    public void setRecorder(FrameRenderer recorder) {
        this.recorder = recorder;
    }

    public void addClip(Clip clip) {
        clips.add(clip);
    }

    public void addClips(List<Clip> clips) {
        this.clips.addAll(clips);
    }

    public int getDuration() {
        int duration = 0;
        for (Clip clip : clips) {
            duration += clip.getDuration();
        }
        return duration;
    }

    protected Bitmap getFrameBitmap() {
        return recorder.getBitmap();
    }

    /**
     * Draws over the frame after the clip has drawn it.
     */
    protected void renderFrame(int frameNumber) {
    }

    public void release() {
        for (Clip clip : clips) {
            clip.release();
        }
        clips.clear();
    }

    @Override
    public int getFrameCount() {
        return getDuration();
    }

    /**
     * Returns true once frameNumber is past the last clip.
     */
    @Override
    public boolean onFrameReady(int frameNumber, int fps) {
        int start = 0;
        for (Clip clip : clips) {
            int duration = clip.getDuration();
            if (frameNumber < start + duration) {
                clip.setOutputBitmap(getFrameBitmap());
                clip.update(frameNumber - start, fps);
                renderFrame(frameNumber);
                return false;
            }
            start += duration;
        }
        return true;
    }

    @Override
    public void onEnd() {
        release();
    }

    @Override
    public void onStart() {
    }
}
