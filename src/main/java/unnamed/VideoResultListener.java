/*
 * Told when composing starts and when it ends, with success and video.
 */
package unnamed;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;

public interface VideoResultListener {
    void onProcessStarted();

    void onProcessFinished(boolean ok, MyVideo videoResult);
}
