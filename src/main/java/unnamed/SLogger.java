/*
 * Static logging facade over android.util.Log at the verbose, info and warn levels. configure sets
 * the shared tag and a global off switch. Each call checks the switch and then logs under the tag
 * slogger/<tag>/nullTag, because every caller passes a null subtag.
 */
package unnamed;

import android.util.Log;

public class SLogger {

    private static String tag;
    private static boolean disabled = false;

    public static void verbose(String message) {
        if (!isDisabled()) {
            Log.v(buildTag(null), message);
        }
    }

    public static void configure(String tag, boolean disabled) {
        SLogger.tag = tag;
        SLogger.disabled = disabled;
    }

    public static void verboseFormat(String format, Object... params) {

        if (!isDisabled()) {
            // String.format runs only when logging is enabled, so disabled calls skip the
            // formatting cost.
            Log.v(buildTag(null), String.format(format, params));
        }
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static void info(String message) {
        if (!isDisabled()) {
            Log.i(buildTag(null), message);
        }
    }

    public static void infoFormat(String format, Object... params) {

        if (!isDisabled()) {
            Log.i(buildTag(null), String.format(format, params));
        }
    }

    private static String buildTag(String subTag) {
        // The capacity is the fixed prefix plus the tag, with 32 spare chars for the separator and
        // subtag. configure must set a tag before this runs.
        StringBuilder builder = new StringBuilder("slogger/".length() + tag.length() + 32);
        builder.append("slogger/").append(tag).append("/")
                .append(subTag == null ? "nullTag" : subTag);
        return builder.toString();
    }

    public static void warnFormat(String format, Object... params) {
        if (!isDisabled()) {
            Log.w(buildTag(null), String.format(format, params));
        }
    }

}
