// Stand-in for FML's cpw.mods.fml.relauncher.ReflectionHelper: only the members the mods call.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;

/** Plain java reflection; the field names are tried in order. */
public class ReflectionHelper {
    private static Field findField(Class<?> clazz, String... fieldNames) {
        for (String name : fieldNames) {
            try {
                Field f = clazz.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // try the next name
            }
        }
        // A plain RuntimeException here means no name matched, while FML throws its
        // UnableToFindFieldException and also makes findField public.
        throw new RuntimeException("None of the fields " + java.util.Arrays.toString(fieldNames) + " in " + clazz.getName());
    }

    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
        try {
            return (T) findField(classToAccess, fieldNames).get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String... fieldNames) {
        try {
            findField(classToAccess, fieldNames).set(instance, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
