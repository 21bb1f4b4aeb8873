/*
 * Base of every pipeline step. process records the input video and audio path, and notifyListener
 * hands a result or error to the single registered listener.
 */
package unnamed;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;

public abstract class VideoProcessor {
    protected String path;
    protected MyVideo video;
    private ProcessorListener listener;

    public void setListener(ProcessorListener processorListener) {
        this.listener = processorListener;
    }

    protected void notifyListener(Exception exception, MyVideo video, String audioPath) {
        VideoLog.logLong("notifyListener ....");
        // With no listener set, the result is silently dropped.
        if (this.listener != null) {
            VideoLog.logLong("listener is not null in function notifyListener");
            this.listener.onProcessCompleted(this, exception, video, audioPath);
        }
    }

    /**
     * Subclasses call super.process first so these fields hold the current input.
     */
    public void process(MyVideo video, String audioPath) {
        this.video = video;
        this.path = audioPath;
    }
}
