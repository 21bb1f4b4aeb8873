/*
 * Helpers for closing streams quietly, copying bytes between streams or files, and deleting
 * directories recursively. copyFile opens both files and hands the byte loop to copyStream. Any
 * failure surfaces as an unchecked RuntimeException, while its finally block closes every stream.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable t) {
                // Any Throwable from close is printed and swallowed, so cleanup in a finally block
                // cannot hide the exception being thrown.
                t.printStackTrace();
            }
        }
    }

    public static void copyFile(File src, File dest) {
        // Creates any missing parent directories first, so the output stream can open the
        // destination path.
        dest.getParentFile().mkdirs();
        FileInputStream fileInput = null;
        FileOutputStream fileOutput = null;
        BufferedOutputStream bufferedOutput = null;
        try {
            fileInput = new FileInputStream(src);
            fileOutput = new FileOutputStream(dest);
            bufferedOutput = new BufferedOutputStream(fileOutput, 1024 * 1024);
            copyStream(fileInput, bufferedOutput);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            closeQuietly(fileInput);
            // The buffered wrapper is closed first, so bytes it still holds reach the file before
            // the raw stream is closed.
            closeQuietly(bufferedOutput);
            closeQuietly(fileOutput);
        }
    }

    public static void copyStream(InputStream is, OutputStream os) {
        // 读取数据
        byte[] buffer = new byte[1024];
        int len = -1;
        try {
            // A read or write IOException reaches the caller as a RuntimeException, so a
            // truncated copy is never taken for a whole one.
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void deleteDir(String dirPath, boolean deleteDir) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            return;
        }

        // listFiles returns null when the path is not a listable directory, and then nothing is
        // deleted, not even the path itself.
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                } else if (files[i].isDirectory()) {
                    deleteDir(files[i].getAbsolutePath(), true);
                }
            }
            if (deleteDir) {
                dir.delete();
            }
        }
    }
}
