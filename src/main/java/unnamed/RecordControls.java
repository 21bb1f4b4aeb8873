package unnamed;

import android.content.Intent;

import java.util.List;

/**
 * Controls playback and recording of the slideshow; times, positions and durations are ints, and
 * setRange takes the start first.
 */
public interface RecordControls{
    public void setClips(List<ImageClip> clips);
    public void setOverlays(List<OverlayClip> clips);
    public void setMusicPath(String path);
    public void setRange(int startTime,int endTime);
    public void refresh();
    public void setDuration(int duration);
    public void start();
    public void pause();
    public boolean isReady();
    public void seekTo(int position);
    public void stop();
    public int getPosition();
    public int getTotalDuration();
    public boolean isRecording();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
