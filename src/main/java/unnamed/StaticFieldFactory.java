/*
 * Starts a static field lookup by handing the name to StaticField.of.
 */
package unnamed;

public final class StaticFieldFactory {
    public static StaticField staticField(String fieldName) {
        return StaticField.of(fieldName);
    }
}
