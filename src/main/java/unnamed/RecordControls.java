package unnamed;

import android.content.Intent;

import java.util.List;

/**
 * Controls playback and recording of the slideshow; times, positions and durations are ints in ms.
 * startExport starts the export at that size.
 */
public interface RecordControls{
    public void setClips(List<ImageClip> clips);
    public void setTracks(List<OverlayClip> clips);
    public void setEndImagePath(String path);
    public void setTransition(int type, int duration);
    public void setClipDuration(int duration);
    public void startExport(int size);
    public void start();
    public void stop();
    public void togglePlayback();
    public void release();
    public boolean isPrepared();
    public boolean isPlaying();
    public int getPosition();
    public int getDuration();
    void handleActivityResult(int requestCode, int resultCode, Intent data);
}
