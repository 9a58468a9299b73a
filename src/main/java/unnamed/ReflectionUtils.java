/*
 * Looks up a method declared on an object's runtime class by name and parameter types and calls
 * it, turning lookup and invocation failures into a null result.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class ReflectionUtils {

    static {
        new HashMap<>();
    }

    /**
     * A null return means the method was not found, the call failed, or the method itself returned
     * null; callers cannot tell these apart.
     */
    public static Object invokeMethod(Object target, String methodName, Class[] parameterTypes, Object... args) {
        Method method = findMethodOf(target, methodName, parameterTypes);
        if (method != null) {
            try {
                return method.invoke(target, args);
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                logException(e);
                return null;
            }
        }
        return null;
    }

    /**
     * getDeclaredMethod finds only methods declared on that exact class, not inherited ones;
     * setAccessible lets private ones be invoked.
     */
    private static Method findMethod(String className, String methodName, Class... parameterTypes) {
        Method method = null;
        try {
            method = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            if (method != null) {
                method.setAccessible(true);
            }
        } catch (ClassNotFoundException e) {
            logException(e);
        } catch (NoSuchMethodException e2) {
            logException(e2);
        }
        return method;
    }

    private static Method findMethodOf(Object target, String methodName, Class... parameterTypes) {
        return findMethod(target.getClass().getName(), methodName, parameterTypes);
    }

    private static void logException(Exception exc) {
    }
}
