package unnamed;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Simplifies access and modification of fields by name
 */
public final class FieldUtils 
{
    /**
     * Exceptions are swallowed here. Failures reach callers only as a null or false result.
     */
    private static void logException(Exception e) { }

    static {
        new HashMap<>();
    }

    /**
     * Iterates through fields of collection
     *
     * @param fields            Collection of fields to iterate
     * @param fieldName         The name of the field to find
     * @param caseIndepended    Allows to do case insensitive comparison
     * @return The first found field
     */
    public static Field findField(Collection<Field> fields, String fieldName, boolean caseIndepended) {
        for (Field f : fields) {
            // The first match in iteration order wins. The collection from getAllFields comes from
            // a HashMap, so when names differ only by case, which field is returned is not fixed.
            if (caseIndepended && f.getName().equalsIgnoreCase(fieldName) || !caseIndepended && f.getName().equals(fieldName))
                return f;
        }
        return null;
    }

    /**
     * Matching here always ignores case. Returns null if the class cannot be loaded or has no
     * matching field.
     */
    private static Field getFieldByClassName(String className, String fieldName) {
        Field res = null;
        try {
            Class<?> clazzClass = Class.forName(className);
            Collection<Field> fields = getAllFields(clazzClass);
            res = findField(fields, fieldName, true);
            if (res != null)
                res.setAccessible(true);
        } catch (ClassNotFoundException e) {
            logException(e);
        }
        return res;
    }

    /**
     * Looks the field up by the object's runtime class name, so inherited fields are found too.
     */
    private static Field getFieldForObject(Object obj, String fieldName) {
        return getFieldByClassName(obj.getClass().getName(), fieldName);
    }

    /**
     * Retrieves the value of the field
     *
     * @param obj       Object, containing the field
     * @param fieldName The name of the field
     * @return Field value
     */
    public static Object getFieldValue(Object obj, String fieldName) {
        // Returns null both for a missing field and for a field holding null, so callers cannot
        // tell the two apart.
        Field field = getFieldForObject(obj, fieldName);
        if (field != null) {
            try {
                return field.get(obj);
            } catch (IllegalArgumentException e) {
                logException(e);
            } catch (IllegalAccessException e) {
                logException(e);
            }
        }
        return null;
    }

    /**
     * Modifies the field value
     *
     * @param obj       The object, containing the field
     * @param fieldName The name of the field
     * @param value     The value to set
     * @return true, if successfully modified, otherwise - false.
     */
    public static boolean setFieldValue(Object obj, String fieldName, Object value) {
        // Returns false if the field is missing or the set is rejected, for example when the value
        // type does not match.
        boolean isSuccess = false;
        Field field = getFieldForObject(obj, fieldName);
        if (field != null) {
            try {
                field.set(obj, value);
                isSuccess = true;
            } catch (IllegalArgumentException e) {
                logException(e);
            } catch (IllegalAccessException e) {
                logException(e);
            }
        }
        return isSuccess;
    }

    /**
     * Retrieves all fields of the class, including inherited, and makes them accessible.
     *
     * @param clazzClass The class to retrieve fields from.
     * @return All fields of the class including fields of ancestor classes.
     */
    public static Collection<Field> getAllFields(Class<?> clazzClass) {
        // Keyed by simple name, with the subclass visited first. A superclass field hidden by a
        // same-named subclass field is therefore left out.
        Map<String, Field> fields = new HashMap<>();

        Class<?> currentClass = clazzClass;
        while(currentClass != null)
        {
            for(Field field : currentClass.getDeclaredFields())
            {
                if(!fields.containsKey(field.getName()))
                {
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                }

            }

            // The loop ends when getSuperclass returns null, so the whole chain up to Object is
            // scanned.
            currentClass = currentClass.getSuperclass();
        }

        return fields.values();
    }
}
