package unnamed;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;

/**
 * exception is non-null on failure. The video and audioPath are what the next step receives.
 */
public interface ProcessorListener {
    void onProcessCompleted(VideoProcessor videoProcessor, Exception exception, MyVideo video, String audioPath);
}
