package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;

/**
 * Runs the added steps one at a time on a single background thread and reports the final result on
 * the handler's thread.
 */
public class ProcessorChain extends VideoProcessor implements ProcessorListener {
    private List<VideoProcessor> processors = new ArrayList();
    /**
     * new Handler() binds to the looper of the creating thread, so the chain must be built on a
     * looper thread.
     */
    private Handler handler = new Handler();
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    class NextProcessorTask implements Runnable {
        final MyVideo nextVideo;
        final String nextPath;
        final ProcessorChain chain;

        NextProcessorTask(ProcessorChain processorChain, MyVideo videoComposition, String str) {
            this.chain = processorChain;
            this.nextVideo = videoComposition;
            this.nextPath = str;
        }

        @Override
        public void run() {
            if (!this.chain.cancelled.get()) {
                try {
                    // Each step is removed when it runs, so a chain runs once. Running it again
                    // with an empty list throws, and that is reported as a failure.
                    VideoProcessor videoProcessor = (VideoProcessor) this.chain.processors.remove(0);
                    videoProcessor.process(this.nextVideo, this.nextPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    VideoLog.logLong("Exception in m23693b");
                    this.chain.notifyListener(e, this.nextVideo, this.nextPath);
                }
            }
        }
    }

    private void processNext(MyVideo videoComposition, String str) {
        this.executor.submit(new NextProcessorTask(this, videoComposition, str));
    }

    public ProcessorChain add(VideoProcessor videoProcessor) {
        VideoLog.logLong("m23694a in Class C5083c");
        this.processors.add(videoProcessor);
        // Every step reports back to the chain, which decides whether to continue.
        videoProcessor.setListener(this);
        return this;
    }

    @Override
    public void process(MyVideo videoComposition, String str) {
        super.process(videoComposition, str);
        VideoLog.logLong("mo3446a ...");
        processNext(videoComposition, str);
    }

    /**
     * Stops steps that have not started and suppresses the final report. A step that is already
     * running is not interrupted.
     */
    public void cancel() {
        this.cancelled.set(true);
    }

    @Override
    public void onProcessCompleted(VideoProcessor videoProcessor, Exception exception, MyVideo videoComposition, String str) {
        VideoLog.logLong("mo3425a ...");
        if (exception != null) {
            VideoLog.logLong("mo3425a exception is not null");
            notifyListener(exception, videoComposition, str);
        } else if (this.processors.size() == 0) {
            notifyListener(null, videoComposition, str);
        } else if (!this.cancelled.get()) {
            processNext(videoComposition, str);
        }
    }

    // Reports the result on the handler's thread unless the chain was cancelled
    @Override
    protected void notifyListener(final Exception exception, final MyVideo videoComposition, final String str) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ProcessorChain.this.cancelled.get()) {
                    ProcessorChain.super.notifyListener(exception, videoComposition, str);
                }
            }
        });
    }
}
