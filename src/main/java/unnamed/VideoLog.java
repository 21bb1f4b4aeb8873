/*
 * Logs a message under one tag in 1000-character chunks while the enabled flag is set.
 */
package unnamed;

import android.util.Log;

public class VideoLog {
    public static boolean enabled = true;

    public static void logLong(String message) {
        if (enabled) {
            // A 2500-character message logs chunks of 1000, 1000 and 500; a message of exactly
            // 2000 characters also logs a final empty chunk.
            for (int i = 0; i < (message.length() / 1000) + 1; i++) {
                if (message.length() - (i * 1000) < 1000) {
                    Log.i("VIDEO_EDITOR", message.substring(i * 1000));
                } else {
                    Log.i("VIDEO_EDITOR", message.substring(i * 1000, (i * 1000) + 1000));
                }
            }
        }
    }
}
