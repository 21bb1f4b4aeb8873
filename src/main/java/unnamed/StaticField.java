/*
 * Checks a static field name and pairs it with a type to build a TypedStaticField. The constructor
 * is private, so every instance goes through the checks in of.
 */
package unnamed;

public final class StaticField {
    private final String fieldName;

    private StaticField(String fieldName) {
        this.fieldName = fieldName;
    }

    public static StaticField of(String fieldName) {
        validateName(fieldName);
        return new StaticField(fieldName);
    }

    /**
     * Null and empty names get different exceptions; a blank name such as " " passes, since only
     * zero length counts as empty.
     */
    private static void validateName(String staticFieldName) {
        if (staticFieldName == null) {
            throw new NullPointerException("The name of the static field to access should not be null");
        } else if (StringUtils.isEmptyLegacy(staticFieldName)) {
            throw new IllegalArgumentException("The name of the static field to access should not be empty");
        }
    }

    public <T> TypedStaticField<T> typed(Class<T> fieldType) {
        return TypedStaticField.of(this.fieldName, fieldType);
    }
}
