package unnamed;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;

/**
 * onProcessFinished receives false and null when composing fails.
 */
public interface VideoResultListener {
    void onStart2();

    void onProcessFinished(boolean ok, MyVideo videoResult);
}
