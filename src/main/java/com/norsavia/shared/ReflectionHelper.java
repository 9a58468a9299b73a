package com.norsavia.shared;

import java.lang.reflect.Method;

/**
 * Calls methods that the SDK's API level does not declare publicly.
 */
public final class ReflectionHelper {

    private ReflectionHelper() {
    }

    /**
     * Calls the named method, public or not, declared by the object's class or a superclass.
     *
     * @return the method's result, or null when it cannot be found or called
     */
    public static Object callMethod(Object target, String name, Object[] args) {
        if (target == null) {
            return null;
        }
        int argCount = args == null ? 0 : args.length;
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == argCount) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(target, args);
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
