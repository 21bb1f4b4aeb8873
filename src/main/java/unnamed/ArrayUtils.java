/*
 * Reports whether an array is null or has no elements.
 */
package unnamed;

public class ArrayUtils {
    private static final ObjectHolder holder = new ObjectHolder();

    /**
     * A null array counts as empty, so callers need no separate null check.
     */
    public static <T> boolean isEmpty(T[] items) {
        return items == null || !hasElements(items);
    }

    private static <T> boolean hasElements(T[] items) {
        return items.length > 0;
    }
}
