/*
 * Contract for the soundtrack: set or read the chosen Audio, control playback, release resources,
 * and receive activity results from a music picker.
 */
package unnamed;

import android.content.Intent;

import video.slide.image.creator.maker.music.beans.Audio;

public interface AudioController {
    void release();
    void play();
    void pause();
    void stop();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void setAudio(Audio audio);
    Audio getAudio();
}
