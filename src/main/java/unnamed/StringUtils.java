/*
 * String helpers for joining values, testing for null or empty, and wrapping a value in single
 * quotes.
 */
package unnamed;

public final class StringUtils {
    /**
     * Returns null, not "", when there are no arguments; null elements append as "null", so
     * concat("a", null) gives "anull".
     */
    public static String concat(Object... objects) {
        String str = null;
        if (!ArrayUtils.isEmpty(objects)) {
            StringBuilder stringBuffer = new StringBuilder();
            for (Object obj : objects) {
                stringBuffer.append(obj);
            }
            str = stringBuffer.toString();
        }
        return str;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    @Deprecated
    public static boolean isEmptyLegacy(String str) {
        return isNullOrEmpty(str);
    }

    public static String quote(String value) {
        // quote("x") gives 'x', and null stays null.
        return value == null ? null : concat("'", value, "'");
    }
}
