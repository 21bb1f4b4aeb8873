/*
 * Holds a static field name together with its expected type and builds a StaticFieldAccessor for a
 * given target class. of rejects a null type with NullPointerException, but the name is not
 * checked again here.
 */
package unnamed;

public class TypedStaticField<T> {
    private final String fieldName;
    private final Class<T> fieldType;

    TypedStaticField(String fieldName, Class<T> fieldType) {
        this.fieldName = fieldName;
        this.fieldType = fieldType;
    }

    static <T> TypedStaticField<T> of(String fieldName, Class<T> fieldType) {
        if (fieldType != null) {
            return new TypedStaticField<>(fieldName, fieldType);
        }
        throw new NullPointerException("The type of the static field to access should not be null");
    }

    public StaticFieldAccessor<T> accessor(Class<?> targetClass) {
        return StaticFieldAccessor.of(this.fieldName, this.fieldType, targetClass);
    }
}
