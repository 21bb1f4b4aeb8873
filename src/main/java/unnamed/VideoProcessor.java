package unnamed;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;

/**
 * One pipeline step. process stores its inputs, and subclasses report their output through
 * notifyListener.
 */
public abstract class VideoProcessor {
    protected String path;
    protected MyVideo video;
    private ProcessorListener listener;

    public void setListener(ProcessorListener processorListener) {
        this.listener = processorListener;
    }

    /**
     * With no listener set, the result is dropped.
     */
    protected void notifyListener(Exception exception, MyVideo videoComposition, String str) {
        VideoLog.logLong("mo3447a ....");
        if (this.listener != null) {
            VideoLog.logLong("f16626c is not null in function mo3447a");
            this.listener.onProcessCompleted(this, exception, videoComposition, str);
        }
    }

    public void process(MyVideo videoComposition, String str) {
        this.video = videoComposition;
        this.path = str;
    }
}
