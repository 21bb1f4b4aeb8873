/*
 * Pipeline step that stores the video path and its audio in the database, then passes the video
 * and audio path on unchanged.
 */
package unnamed;

import video.slide.image.creator.maker.music.beans.Audio;
import video.slide.image.creator.maker.slide.api.beans.MyVideo;

public class SaveVideoProcessor extends VideoProcessor {

    public static class SaveVideoTask implements DatabaseTask {
        private final Audio audio;
        private final String videoPath;

        public SaveVideoTask(Audio audio, String videoPath) {
            this.audio = audio;
            this.videoPath = videoPath;
        }

        @Override
        public boolean execute(DatabaseManager manager) {
            manager.getDao().insert(new MyVideo.VideoRecord(this.videoPath, this.audio));
            return false;
        }
    }

    @Override
    public void process(MyVideo video, String audioPath) {
        super.process(video, audioPath);
        // The listener is told right after the transaction call, and no error from it is ever
        // reported.
        DatabaseManager.getManager().runTransaction(new SaveVideoTask(video.getAudio(), video.getVideoPath()));
        notifyListener(null, video, audioPath);
    }
}
