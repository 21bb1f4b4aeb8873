package unnamed;

import android.text.TextUtils;

import com.brilano.video.medialib.MediaApi;
import com.brilano.video.medialib.MediaInfo;

import java.io.File;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;

public class VideoMergeProcessor extends VideoProcessor {
    /**
     * Converts the audio file str2 to m4a in the temp folder, limited to the video length plus one
     * second. For example, a 12.5 s video gives 13.5. If the duration is unknown or zero, -1 is
     * passed. A nonzero result throws.
     */
    private static String convertAudio(String str, String str2) {
        // Keeps the original name, so "song.mp3" becomes "song.mp3.m4a".
        String absolutePath = new File(FileUtils.getTempDir(), new File(str2).getName() + ".m4a").getAbsolutePath();
        MediaInfo videoInfo = new MediaApi().getMediaInfo(str);
        double videoDuration = videoInfo != null ? videoInfo.getVideoDuration() : 0.0d;
        if (videoDuration > 0.0d) {
            videoDuration += 1.0d;
        } else {
            videoDuration = -1.0d;
        }
        int mp4 = new MediaApi().toMP4(str2, absolutePath, videoDuration);
        SLogger.infoFormat("AudioConverterProcessor processVideo %d", Integer.valueOf(mp4));
        if (mp4 == 0) {
            return absolutePath;
        }
        throw new RuntimeException("audio convert to mp4 failed. " + mp4);
    }

    // Only aac and mp4 audio can be merged without converting first
    private static boolean needsConversion(String str) {
        boolean z = false;
        // 46 is '.'. For example, "a.MP4" needs no conversion, while "a.mp3", "a" and "a." all do.
        int lastIndexOf = str.lastIndexOf(46);
        if (lastIndexOf == -1) {
            return true;
        }
        String substring = str.substring(lastIndexOf + 1);
        if (TextUtils.isEmpty(substring)) {
            return true;
        }
        String toLowerCase = substring.toLowerCase();
        if (!("aac".equals(toLowerCase) || "mp4".equals(toLowerCase))) {
            z = true;
        }
        return z;
    }

    @Override
    public void process(MyVideo videoComposition, String str) {
        super.process(videoComposition, str);
        String audioPath;
        boolean canRetry;
        // If the audio file is missing, merging is skipped and the video passes through unchanged.
        if (new File(str).exists()) {
            if (VideoMergeProcessor.needsConversion(str)) {
                audioPath = VideoMergeProcessor.convertAudio(videoComposition.getVideoPath(), str);
                canRetry = false;
            } else {
                audioPath = str;
                canRetry = true;
            }
            String mergedPath = videoComposition.getVideoPath() + ".merge.mp4";
            // Removes any leftover merge output first.
            DimenUtils.deleteFile(mergedPath);
            while (true) {
                int mergeVideo = new MediaApi().mergeVideo(videoComposition.getVideoPath(), audioPath, mergedPath);
                SLogger.infoFormat("VideoMergeProcessor processVideo %d", Integer.valueOf(mergeVideo));
                if (mergeVideo == 0) {
                    videoComposition = new MyVideo(videoComposition);
                    videoComposition.setVideoPath(mergedPath);
                    // The next step gets the merged file and the audio path that was actually
                    // used.
                    notifyListener(null, videoComposition, audioPath);
                    return;
                } else if (canRetry && mergeVideo == -1) {
                    audioPath = VideoMergeProcessor.convertAudio(videoComposition.getVideoPath(), audioPath);
                    canRetry = false;
                } else {
                    throw new RuntimeException("merge video failed. " + mergeVideo);
                }
            }
        } else {
            notifyListener(null, videoComposition, str);
        }
    }
}
