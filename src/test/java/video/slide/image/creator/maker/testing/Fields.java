package video.slide.image.creator.maker.testing;

import java.lang.reflect.Field;

/**
 * Reads a field that a screen keeps to itself, such as its player.
 */
public final class Fields {

    public static Object read(Object owner, String name) throws Exception {
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }
}
