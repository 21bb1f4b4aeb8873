package unnamed;

import java.io.File;

import video.slide.image.creator.maker.slide.api.beans.MyVideo;

public class MoveVideoProcessor extends VideoProcessor {
    // Appends "-1", "-2", ... to the name until no file with that name exists
    private static File nextAvailableFile(File file, String str, File file2) {
        // For example, if "clip.mp4" exists, it tries "clip-1.mp4", then "clip-2.mp4", and so on.
        if (!file2.exists()) {
            return file2;
        }
        int i = 1;
        while (true) {
            file2 = new File(file, str + "-" + i + ".mp4");
            if (!file2.exists()) {
                return file2;
            }
            i++;
        }
    }

    private static String removeExtension(String str) {
        // 46 is '.'. The cut is at the first dot, so "a.b.mp4" gives "a".
        int indexOf = str.indexOf(46);
        return indexOf != -1 ? str.substring(0, indexOf) : str;
    }

    private static void copyFile(String str, String str2) {
        File file = new File(str2);
        IoUtils.copyFile(new File(str), file);
        if (!file.exists()) {
            // Throwing lets the chain report the failure.
            throw new RuntimeException("copy file failed.");
        }
    }

    private void notifyMoved(MyVideo videoComposition, String path, String file) {
        MyVideo videoComposition2 = new MyVideo(videoComposition);
        videoComposition2.setVideoPath(file);
        notifyListener(null, videoComposition2, path);
    }

    @Override
    public void process(MyVideo videoComposition, String str) {
        super.process(videoComposition, str);
        File dir = FileUtils.getVideoDir();
        String name = MoveVideoProcessor.removeExtension(new File(videoComposition.getVideoPath()).getName());
        File target = MoveVideoProcessor.nextAvailableFile(dir, name, new File(dir, name + ".mp4"));
        if (new File(videoComposition.getVideoPath()).renameTo(target)) {
            SLogger.verbose("MoveVideoFileProcessor rename file successful.");
            notifyMoved(videoComposition, str, target.getAbsolutePath());
            return;
        }
        SLogger.verbose("MoveVideoFileProcessor rename file failed, try to copy file.");
        String file = target.getAbsolutePath();
        MoveVideoProcessor.copyFile(videoComposition.getVideoPath(), file);
        notifyMoved(videoComposition, str, file);
    }
}
