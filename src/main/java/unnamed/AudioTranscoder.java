/*
 * Builds a download job for one audio item and returns the job's path as the audio file to use.
 * cancel stops the job and forgets it.
 */
package unnamed;

import video.slide.image.creator.maker.music.beans.Audio;

public class AudioTranscoder {
    private Audio audio;
    private DownloadJob job;
    private TranscodeListener listener;

    class TranscodeCallback extends DownloadJob.SimpleCallback {
        final AudioTranscoder transcoder;

        TranscodeCallback(AudioTranscoder transcoder) {
            this.transcoder = transcoder;
        }
    }

    public interface TranscodeListener {
    }

    public AudioTranscoder(Audio audio) {
        this.audio = audio;
    }

    public String transcode() {
        this.job = DownloadJob.Builder.fromAudio(this.audio).setCallback(new TranscodeCallback(this)).build();
        String path = this.job.getPath();
        // The path is read before onComplete is called on the job, and the method returns that
        // path right after the call.
        this.job.onComplete();
        return path;
    }

    public void setListener(TranscodeListener transcodeListener) {
        this.listener = transcodeListener;
    }

    public void cancel() {
        if (this.job != null) {
            this.job.onCancel();
            // Clearing the job makes a second cancel, or a cancel before transcode, do nothing.
            this.job = null;
        }
    }
}
