/*
 * Turns a video and optional audio into a saved video, and reports start and outcome to a
 * VideoResultListener. compose takes the audio path from a local source's value or from the
 * transcoder. Null or local audio then goes through a ProcessorChain: merge (only when audio is
 * given), then move, then save. The chain's result comes back through ProcessCompletedListener,
 * which clears the chain and reports either the final video or a failure with a toast. cancel
 * stops whichever transcoder or chain is still held.
 */
package unnamed;

import android.widget.Toast;

import java.io.File;

import video.slide.image.creator.maker.music.beans.Audio;
import video.slide.image.creator.maker.music.beans.LocalAudio;
import video.slide.image.creator.maker.music.beans.TypedData;
import video.slide.image.creator.maker.slide.VideoEditorApplication;
import video.slide.image.creator.maker.slide.api.beans.MyVideo;

public class DefaultVideoComposer implements VideoComposer {
    private AudioTranscoder transcoder;
    private ProcessorChain processorChain;
    private String audioPath;
    private VideoResultListener listener;

    class ProcessCompletedListener implements ProcessorListener {
        ProcessCompletedListener() {
        }

        @Override
        public void onProcessCompleted(VideoProcessor videoProcessor, Exception exception, MyVideo video, String audioPath) {
            VideoLog.logLong("onProcessCompleted ProcessCompleted");
            // With the chain cleared first, a later cancel has nothing to stop and the next
            // compose builds a fresh chain.
            DefaultVideoComposer.this.processorChain = null;
            if (exception != null) {
                // The chain delivers this through its handler, so it runs on the thread that
                // created the chain, and the toast needs that thread to have a looper.
                exception.printStackTrace();
                Toast.makeText(VideoEditorApplication.getAppContext(), R.string.video_save_failed, Toast.LENGTH_LONG).show();
                DefaultVideoComposer.this.listener.onProcessFinished(false, null);
                return;
            }
            DefaultVideoComposer.this.listener.onProcessFinished(true, video);
            // Integer division gives whole megabytes: 5,500,000 bytes is 5371 KB, logged as 5M.
            VideoLog.logLong("Size = " + ((new File(video.getVideoPath()).length() / 1024) / 1024) + "M");
        }
    }

    public DefaultVideoComposer(VideoResultListener videoResultListener) {
        this.listener = videoResultListener;
    }

    private void transcodeAudio(Audio audio, MyVideo video) {
        this.transcoder = new AudioTranscoder(audio);
        this.transcoder.setListener(new AudioTranscoder.TranscodeListener() {
        });
        this.audioPath = this.transcoder.transcode();
    }

    private void processVideo(Audio localAudio, MyVideo video) {
        VideoLog.logLong("processVideo ...");
        this.processorChain = new ProcessorChain();
        this.processorChain.setListener(new ProcessCompletedListener());
        if (localAudio != null) {
            // Merge is added before move and save, so those steps receive the merged file.
            this.processorChain.add(new VideoMergeProcessor());
        }
        ProcessorChain chain = this.processorChain;
        MoveVideoProcessor moveVideoProcessor = new MoveVideoProcessor();
        chain.add(moveVideoProcessor).add(new SaveVideoProcessor());
        // Audio that counts as empty is dropped from the saved video
        chain.process(LocalAudio.isEmpty(localAudio)
                ? new MyVideo(video.getVideoPath(), null)
                : new MyVideo(video.getVideoPath(), localAudio), this.audioPath);
    }

    @Override
    public void compose(Audio audio, MyVideo video) {
        VideoLog.logLong("compose ...");
        this.listener.onProcessStarted();
        if (audio == null) {
            VideoLog.logLong("compose audio is null");
            processVideo(audio, video);
            return;
        }
        TypedData source = audio.getSource();
        // A local source already names a file, so its value is used directly as the audio path.
        if ("type.local".equals(source.getType())) {
            this.audioPath = source.getValue();
            processVideo(audio, video);
            return;
        }
        transcodeAudio(audio, video);
    }

    @Override
    public void cancel() {
        // A cancelled chain drops its pending report, so the listener gets no onProcessFinished
        // for this compose.
        if (this.transcoder != null) {
            this.transcoder.cancel();
            this.transcoder = null;
        }
        if (this.processorChain != null) {
            this.processorChain.cancel();
            this.processorChain = null;
        }
    }

    @Override
    public void ensureAudioEnabled() {
        AppPreferences appPreferences = new AppPreferences();
        BooleanPref isAudioEnabled = appPreferences.isDeleteClicked();
        if (!isAudioEnabled.getValue()) {
            isAudioEnabled.setValue(true);
        }
    }
}
