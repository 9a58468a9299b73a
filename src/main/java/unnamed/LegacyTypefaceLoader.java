/*
 * Builds a Typeface from one font family through the hidden
 * Typeface.createFromFamiliesWithDefault, which x looks up by reflection and makes accessible.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LegacyTypefaceLoader extends m2 {

    @Override
    protected Typeface l(final Object array) {
        try {
            // The method takes an array, so the single family is wrapped in a one-element array of
            // type b before the static call through g with "sans-serif", -1 and -1.
            Object familyArray = Array.newInstance(b, 1);
            Array.set(familyArray, 0, array);
            return (Typeface) g.invoke(null, familyArray, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Method x(final Class<?> familyClass) throws NoSuchMethodException {
        Object familyArray = Array.newInstance(familyClass, 1);
        final Method method = Typeface.class.getDeclaredMethod(
                "createFromFamiliesWithDefault",
                familyArray.getClass(),
                String.class, int.class, int.class);
        method.setAccessible(true);
        return method;
    }
}
