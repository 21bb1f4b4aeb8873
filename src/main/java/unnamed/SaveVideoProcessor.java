package unnamed;

import video.slide.image.creator.maker.music.beans.Audio;
import video.slide.image.creator.maker.slide.api.beans.MyVideo;

/**
 * Records the final video path and its audio in the database, then passes its input on unchanged.
 */
public class SaveVideoProcessor extends VideoProcessor {

    public static class SaveVideoTask implements DatabaseTask {
        private final Audio audio;
        private final String videoPath;

        public SaveVideoTask(Audio audio, String str) {
            this.audio = audio;
            this.videoPath = str;
        }

        @Override
        public boolean execute(DatabaseManager manager) {
            manager.getDao().insert(new MyVideo.VideoRecord(this.videoPath, this.audio));
            return false;
        }
    }

    @Override
    public void process(MyVideo videoComposition, String str) {
        super.process(videoComposition, str);
        // The listener is notified right after the transaction is started.
        DatabaseManager.getManager().runTransaction(new SaveVideoTask(videoComposition.getAudio(), videoComposition.getVideoPath()));
        notifyListener(null, videoComposition, str);
    }
}
