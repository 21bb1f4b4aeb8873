/*
 * Finds a named field once, checks its declared type, makes it accessible and keeps it, so each
 * set call writes without another lookup. A missing or wrongly typed field gives
 * IllegalArgumentException, and a failed write gives IllegalStateException.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * Writes one static field of a class by reflection, whatever its access modifier.
 */
public class StaticFieldAccessor<T> {
    private final Field field;

    private StaticFieldAccessor(Field field) {
        this.field = field;
    }

    static <T> StaticFieldAccessor<T> of(String fieldName, Class<T> fieldType, Class<?> targetClass) {
        try {
            Field field = targetClass.getDeclaredField(fieldName);
            // isAssignableFrom accepts a field declared as fieldType or as any subtype of it.
            if (!fieldType.isAssignableFrom(field.getType())) {
                throw new IllegalArgumentException("Field " + fieldName + " is not of type " + fieldType.getName());
            }
            field.setAccessible(true);
            return new StaticFieldAccessor<>(field);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No static field " + fieldName + " in " + targetClass.getName(), e);
        }
    }

    public void set(T value) {
        try {
            // The null receiver works only for static fields, and of never checks for one. A final
            // static field makes set throw IllegalAccessException, which comes out here as
            // IllegalStateException.
            field.set(null, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
