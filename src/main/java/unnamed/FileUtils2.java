package unnamed;

import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils2 {
    /**
     * Builds a path for a new output file and creates its parent folder if needed. If anything
     * throws, the error is reported and the initial empty path is returned, so callers must check
     * the result.
     */
    public static String createVideoPath() {
        String path = "";
        try {
            path = FileUtils.getPath(FileUtils.newFileName());
            File file = new File(path).getParentFile();
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return path;
    }

    /**
     * Never throws. A null argument is ignored, and any Throwable from close is only printed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Copies the named asset into file in 1024-byte chunks. An IOException is printed and not
     * rethrown, so the caller gets no signal that the copy failed.
     */
    public static void copyAssetToFile(String str, File file, AssetManager assets) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            inputStream = assets.open(str);
            fileOutputStream = new FileOutputStream(file);
            byte[] bytes = new byte[1024];
            while (true) {
                int read = inputStream.read(bytes);
                // read returns -1 only at end of stream. Any other count, including 0, is written
                // as it is.
                if (read == -1) {
                    break;
                }

                fileOutputStream.write(bytes, 0, read);
            }

            fileOutputStream.flush();
            closeQuietly(inputStream);
            closeQuietly(fileOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(fileOutputStream);
        }
    }
}
