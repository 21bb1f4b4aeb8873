/*
 * Calls SharedPreferences methods through reflection. Each method is looked up once into a static
 * field, which stays null if the method is absent. invoke turns a missing method, or any access,
 * argument or invocation failure, into NoSuchMethodException. applyEditor uses invoke to apply an
 * editor and prints the stack trace instead of throwing.
 */
package unnamed;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public abstract class SharedPrefsCompat {
    private static final Method applyMethod = findMethod(SharedPreferences.Editor.class, "apply");
    private static final Method getStringSetMethod = findMethod(SharedPreferences.class, "getStringSet", String.class, Set.class);
    private static final Method putStringSetMethod = findMethod(SharedPreferences.Editor.class, "putStringSet", String.class, Set.class);

    public static <T> T invoke(Method method, Object target, Object... args) throws NoSuchMethodException {
        if (method == null) {
            // A lookup that failed when the class loaded leaves the method null and ends up here.
            throw new NoSuchMethodException();
        }
        try {
            // The result is cast to the caller's type without a check, so a mismatch shows up as
            // ClassCastException at the call site.
            return (T) method.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new NoSuchMethodException(method.getName());
        } catch (IllegalArgumentException e2) {
            throw new NoSuchMethodException(method.getName());
        } catch (InvocationTargetException e3) {
            throw new NoSuchMethodException(method.getName());
        }
    }

    private static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            // Returning null moves the failure to invoke instead of breaking class initialization.
            return null;
        }
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
        try {
            invoke(applyMethod, editor);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }
}
