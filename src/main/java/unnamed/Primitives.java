/*
 * Reflection helpers for primitive types. isPrimitiveType is true only for a Class that is
 * primitive, and false for parameterized types and any other kind of Type.
 */
package unnamed;

import java.lang.reflect.Type;

public final class Primitives {
    public static boolean isPrimitiveType(Type type) {
        return (type instanceof Class) && ((Class) type).isPrimitive();
    }

    /**
     * Maps each primitive class, void included, to its wrapper; for example, int.class gives
     * Integer.class. Any other class, wrappers included, is returned unchanged.
     */
    public static <T> Class<T> wrapPrimitive(Class<T> cls) {
        if (cls == Integer.TYPE) {
            return (Class<T>) Integer.class;
        }
        if (cls == Float.TYPE) {
            return (Class<T>) Float.class;
        }
        if (cls == Byte.TYPE) {
            return (Class<T>) Byte.class;
        }
        if (cls == Double.TYPE) {
            return (Class<T>) Double.class;
        }
        if (cls == Long.TYPE) {
            return (Class<T>) Long.class;
        }
        if (cls == Character.TYPE) {
            return (Class<T>) Character.class;
        }
        if (cls == Boolean.TYPE) {
            return (Class<T>) Boolean.class;
        }
        if (cls == Short.TYPE) {
            return (Class<T>) Short.class;
        }
        return cls == Void.TYPE ? (Class<T>) Void.class : cls;
    }
}
