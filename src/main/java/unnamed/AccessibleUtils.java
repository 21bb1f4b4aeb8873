/*
 * Sets the accessible flag of a reflective member by running setAccessible inside
 * AccessController.doPrivileged through a small PrivilegedAction. setAccessible always asks for
 * true and lets failures propagate, while trySetAccessible passes the caller's flag and discards
 * any RuntimeException.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;
import java.security.AccessController;
import java.security.PrivilegedAction;

public final class AccessibleUtils {
    public static void trySetAccessible(final AccessibleObject object, final boolean flag) {
        try {
            // A RuntimeException from setAccessible is dropped here, so the flag can stay
            // unchanged with no signal to the caller.
            setAccessibleImpl(object, flag);
        } catch (RuntimeException ignored) {
        }
    }

    public static void setAccessible(AccessibleObject accessibleObject) {
        setAccessibleImpl(accessibleObject, true);
    }

    public static void setAccessibleImpl(AccessibleObject object, boolean flag) {
        AccessController.doPrivileged(new SetAccessibleAction(object, flag));
    }

    static class SetAccessibleAction implements PrivilegedAction<Void> {
        private final AccessibleObject target;
        private final boolean flag;

        SetAccessibleAction(AccessibleObject target, boolean flag) {
            this.target = target;
            this.flag = flag;
        }

        public Void apply() {
            this.target.setAccessible(this.flag);
            return null;
        }

        @Override
        public Void run() {
            // doPrivileged calls run, which hands off to apply where the actual setAccessible call
            // happens.
            return apply();
        }
    }
}
