package unnamed;

import android.text.TextUtils;

import com.brilano.video.medialib.MediaApi;
import com.brilano.video.medialib.MediaInfo;

import java.io.File;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;

public class VideoMergeProcessor extends VideoProcessor {
    /**
     * Converts the audio file audioPath to m4a in the temp folder, limited to the video length plus one
     * second. For example, a 12.5 s video gives 13.5. If the duration is unknown or zero, -1 is
     * passed. A nonzero result throws.
     */
    private static String convertAudio(String videoPath, String audioPath) {
        // Keeps the original name, so "song.mp3" becomes "song.mp3.m4a".
        String m4aPath = new File(FileUtils.getTempDir(), new File(audioPath).getName() + ".m4a").getAbsolutePath();
        MediaInfo videoInfo = new MediaApi().getMediaInfo(videoPath);
        double videoDuration = videoInfo != null ? videoInfo.getVideoDuration() : 0.0d;
        if (videoDuration > 0.0d) {
            videoDuration += 1.0d;
        } else {
            videoDuration = -1.0d;
        }
        int result = new MediaApi().toMP4(audioPath, m4aPath, videoDuration);
        SLogger.infoFormat("AudioConverterProcessor processVideo %d", result);
        if (result == 0) {
            return m4aPath;
        }
        throw new RuntimeException("audio convert to mp4 failed. " + result);
    }

    // Only aac and mp4 audio can be merged without converting first
    private static boolean needsConversion(String path) {
        // For example, "a.MP4" needs no conversion, while "a.mp3", "a" and "a." all do.
        int dot = path.lastIndexOf('.');
        if (dot == -1) {
            return true;
        }
        String extension = path.substring(dot + 1);
        if (TextUtils.isEmpty(extension)) {
            return true;
        }
        String lowerCase = extension.toLowerCase();
        return !("aac".equals(lowerCase) || "mp4".equals(lowerCase));
    }

    @Override
    public void process(MyVideo video, String audioPath) {
        super.process(video, audioPath);
        String mergeAudioPath;
        boolean canRetry;
        // If the audio file is missing, merging is skipped and the video passes through unchanged.
        if (new File(audioPath).exists()) {
            if (needsConversion(audioPath)) {
                mergeAudioPath = convertAudio(video.getVideoPath(), audioPath);
                canRetry = false;
            } else {
                mergeAudioPath = audioPath;
                canRetry = true;
            }
            String mergedPath = video.getVideoPath() + ".merge.mp4";
            // Removes any leftover merge output first.
            DimenUtils.deleteFile(mergedPath);
            while (true) {
                int result = new MediaApi().mergeVideo(video.getVideoPath(), mergeAudioPath, mergedPath);
                SLogger.infoFormat("VideoMergeProcessor processVideo %d", result);
                if (result == 0) {
                    video = new MyVideo(video);
                    video.setVideoPath(mergedPath);
                    // The next step gets the merged file and the audio path that was actually
                    // used.
                    notifyListener(null, video, mergeAudioPath);
                    return;
                } else if (canRetry && result == -1) {
                    mergeAudioPath = convertAudio(video.getVideoPath(), mergeAudioPath);
                    canRetry = false;
                } else {
                    throw new RuntimeException("merge video failed. " + result);
                }
            }
        } else {
            notifyListener(null, video, audioPath);
        }
    }
}
