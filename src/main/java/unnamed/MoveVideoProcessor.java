/*
 * Pipeline step that moves the video file into the video directory under a free .mp4 name. It
 * renames the file where possible and copies it otherwise. The moved video and the unchanged audio
 * path then go to its listener.
 */
package unnamed;

import java.io.File;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;

public class MoveVideoProcessor extends VideoProcessor {
    // Appends "-1", "-2", ... to the name until no file with that name exists
    private static File nextAvailableFile(File dir, String name, File file) {
        if (!file.exists()) {
            return file;
        }
        int i = 1;
        // If x.mp4 and x-1.mp4 both exist, x-2.mp4 is returned.
        while (true) {
            file = new File(dir, name + "-" + i + ".mp4");
            if (!file.exists()) {
                return file;
            }
            i++;
        }
    }

    private static String removeExtension(String fileName) {
        // The cut is at the first dot, so "a.b.mp4" gives "a".
        int dot = fileName.indexOf('.');
        return dot != -1 ? fileName.substring(0, dot) : fileName;
    }

    private static void copyFile(String from, String to) {
        File file = new File(to);
        IoUtils.copyFile(new File(from), file);
        if (!file.exists()) {
            throw new RuntimeException("copy file failed.");
        }
    }

    private void notifyMoved(MyVideo video, String audioPath, String videoPath) {
        // A new MyVideo is built from the input instead of changing the input's path.
        MyVideo movedVideo = new MyVideo(video);
        movedVideo.setVideoPath(videoPath);
        notifyListener(null, movedVideo, audioPath);
    }

    @Override
    public void process(MyVideo video, String audioPath) {
        super.process(video, audioPath);
        File dir = FileUtils.getVideoDir();
        String name = removeExtension(new File(video.getVideoPath()).getName());
        // A source named clip.tmp.mp4 gives the name clip and the first candidate clip.mp4.
        File target = nextAvailableFile(dir, name, new File(dir, name + ".mp4"));
        // renameTo returns false when it cannot move the file, for instance across storage
        // volumes, and then the copy below is used.
        if (new File(video.getVideoPath()).renameTo(target)) {
            SLogger.verbose("MoveVideoFileProcessor rename file successful.");
            notifyMoved(video, audioPath, target.getAbsolutePath());
            return;
        }
        SLogger.verbose("MoveVideoFileProcessor rename file failed, try to copy file.");
        String file = target.getAbsolutePath();
        // A failed copy throws, and ProcessorChain's task catches that and reports it as an error.
        copyFile(video.getVideoPath(), file);
        notifyMoved(video, audioPath, file);
    }
}
