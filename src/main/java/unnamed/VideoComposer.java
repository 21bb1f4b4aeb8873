/*
 * Contract for composing a video with audio, cancelling it, and an ensureAudioEnabled hook.
 */
package unnamed;

import video.slide.image.creator.maker.music.beans.Audio;
import video.slide.image.creator.maker.slide.api.beans.MyVideo;

public interface VideoComposer {
    void cancel();

    void compose(Audio audio, MyVideo videoComposition);

    void ensureAudioEnabled();
}
