/*
 * Resolves and creates the app's storage folders. Cache subfolders (external cache first, internal
 * as a fallback) hold temp, audio and record files, and public Movies/Video_Creator folders hold
 * output. It also builds timestamped file names, copies assets and parses paths. Most getters
 * create the folders they return as a side effect. The public-folder calls throw SlideException
 * when external storage is not mounted.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import video.slide.image.creator.maker.slide.VideoEditorApplication;
import video.slide.image.creator.maker.slide.error.SlideException;

public class FileUtils {

    public static File getCacheSubDir(String dir, Context context) {
        // The external cache dir can be null when shared storage is unavailable, so the internal
        // cache stands in.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File cacheDir;
        cacheDir = new File(root, dir);
        cacheDir.mkdirs();
        return cacheDir;
    }

    /**
     * Creates the nested folders under Movies/Video_Creator and marks the last one with .nomedia.
     */
    public static File getPublicDir(String... names) {
        if (!TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            throw new SlideException("sdcard not ready.");
        }
        File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File dir = new File(baseDir, "/Video_Creator/");

        if (!dir.exists()) {
            dir.mkdir();
        }

        // Empty names are skipped; for example, ("record", "trip") yields
        // Video_Creator/record/trip, while ("") stays at Video_Creator itself.
        if (names != null) {
            for (int i = 0; i < names.length; ++i) {
                if (!TextUtils.isEmpty(names[i])) {
                    dir = new File(dir, names[i]);
                    dir.mkdirs();
                }
            }
        }
        // Any non-null array, even one holding only empty names, puts a .nomedia marker in the
        // final folder, so getDefaultDir marks Video_Creator itself.
        if (names != null) {
            createNoMedia(dir);
        }
        return dir;
    }

    public static String getAudioDir() {
        return getCacheSubDir("audio", VideoEditorApplication.getAppContext()).getAbsolutePath();
    }

    public static String getRecordPath(String projectName) {
        File dir = getRecordDir(projectName, VideoEditorApplication.getAppContext());
        // For example, project "trip" gives <Movies>/Video_Creator/record/trip/trip.record.mp4.
        return dir + File.separator + projectName + ".record.mp4";
    }

    public static void createNoMedia(File dir) {
        try {
            File noMedia = new File(dir, ".nomedia");
            // createNewFile leaves an existing marker as it is.
            noMedia.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static File getRecordDir(String dirName, Context context) {
        File dir = getPublicDir("record", dirName);
        // getPublicDir never returns null, so the fallback to <external cache>/record/<name>
        // applies only when the public folder still does not exist after the mkdirs calls.
        if (dir == null || !dir.exists()) {
            dir = new File(context.getExternalCacheDir(), "record");
            if (!TextUtils.isEmpty(dirName)) {
                dir = new File(dir, dirName);
            }
            dir.mkdirs();
        }
        return dir;
    }


    public static String createTimestamp() {
        // Millisecond precision keeps names made within the same second apart, and the time part
        // uses underscores rather than colons.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH_mm_ss_SSS");
        return formatter.format(new Date());
    }

    public static String md5(String dir) {
        return Md5Utils.md5(dir);
    }

    public static File getDefaultDir() {
        return getPublicDir("");
    }

    /**
     * A working folder in the cache; sub names a folder inside it, or null for the folder itself.
     */
    public static File getTempDir(String sub, Context context) {
        // For example, sub "thumbs" gives <cache>/temp/thumbs, and null gives <cache>/temp.
        return getCacheSubDir(sub == null ? "temp" : "temp" + File.separator + sub, context);
    }

    public static File getTempDir() {
        return getTempDir(null, VideoEditorApplication.getAppContext());
    }

    /**
     * The folder of the finished videos, Movies/Video_Creator, without a .nomedia marker.
     */
    public static File getVideoDir() {
        return getPublicDir((String[]) null);
    }

    public static String fileNameFromUrl(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    public static String newFileName() {
        return createTimestamp() + ".mp4";
    }

    /**
     * Where a recording with this file name is written.
     */
    public static String getPath(String fileName) {
        return new File(getCacheSubDir("record", VideoEditorApplication.getAppContext()), fileName).getAbsolutePath();
    }

    public static String createVideoPath() {
        String path = "";
        try {
            // On any exception the error is reported and the empty string is returned, so callers
            // must check for an empty path.
            path = getPath(newFileName());
            File file = new File(path).getParentFile();
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return path;
    }

    public static void copyAssetToFile(String assetName, File file, AssetManager assets) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            inputStream = assets.open(assetName);
            fileOutputStream = new FileOutputStream(file);
            // Copies in 1 KB chunks until read returns -1. An IOException is only printed and can
            // leave a partial file, and both streams are closed in the finally block in every
            // case.
            byte[] bytes = new byte[1024];
            while (true) {
                int read = inputStream.read(bytes);
                if (read == -1) {
                    break;
                }

                fileOutputStream.write(bytes, 0, read);
            }

            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(fileOutputStream);
        }
    }
}
