/*
 * Runs a list of VideoProcessor steps one after another on a single background thread. Each step's
 * output video and audio path become the next step's input. The final result or the first error is
 * delivered on the handler's thread. The chain is itself a processor: it listens to every added
 * step and forwards to its own listener. cancel sets a flag that blocks further steps and any
 * later report.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;

public class ProcessorChain extends VideoProcessor implements ProcessorListener {
    private List<VideoProcessor> processors = new ArrayList<>();
    /**
     * new Handler() binds to the looper of the constructing thread, so the chain has to be created
     * on a thread that has a looper.
     */
    private Handler handler = new Handler();
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    class NextProcessorTask implements Runnable {
        final MyVideo nextVideo;
        final String nextPath;
        final ProcessorChain chain;

        NextProcessorTask(ProcessorChain processorChain, MyVideo video, String audioPath) {
            this.chain = processorChain;
            this.nextVideo = video;
            this.nextPath = audioPath;
        }

        @Override
        public void run() {
            if (!this.chain.cancelled.get()) {
                try {
                    // remove(0) uses up the list, so a chain runs only once; with an empty list,
                    // remove throws IndexOutOfBoundsException, which is reported as an error.
                    VideoProcessor videoProcessor = this.chain.processors.remove(0);
                    videoProcessor.process(this.nextVideo, this.nextPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    VideoLog.logLong("Exception in NextProcessorTask");
                    this.chain.notifyListener(e, this.nextVideo, this.nextPath);
                }
            }
        }
    }

    private void processNext(MyVideo video, String audioPath) {
        // Only a step's completion submits the next task, so steps never overlap even on the
        // shared list.
        this.executor.submit(new NextProcessorTask(this, video, audioPath));
    }

    public ProcessorChain add(VideoProcessor videoProcessor) {
        VideoLog.logLong("add in Class ProcessorChain");
        this.processors.add(videoProcessor);
        videoProcessor.setListener(this);
        return this;
    }

    @Override
    public void process(MyVideo video, String audioPath) {
        super.process(video, audioPath);
        VideoLog.logLong("process ...");
        processNext(video, audioPath);
    }

    public void cancel() {
        // A step that is already running still finishes; the flag only blocks the next step and
        // the pending report.
        this.cancelled.set(true);
    }

    @Override
    public void onProcessCompleted(VideoProcessor videoProcessor, Exception exception, MyVideo video, String audioPath) {
        VideoLog.logLong("onProcessCompleted ...");
        // An error ends the chain, and the remaining steps are skipped.
        if (exception != null) {
            VideoLog.logLong("onProcessCompleted exception is not null");
            notifyListener(exception, video, audioPath);
        } else if (this.processors.size() == 0) {
            notifyListener(null, video, audioPath);
        } else if (!this.cancelled.get()) {
            processNext(video, audioPath);
        }
    }

    // Reports the result on the handler's thread unless the chain was cancelled
    @Override
    protected void notifyListener(final Exception exception, final MyVideo video, final String audioPath) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!ProcessorChain.this.cancelled.get()) {
                    ProcessorChain.super.notifyListener(exception, video, audioPath);
                }
            }
        });
    }
}
