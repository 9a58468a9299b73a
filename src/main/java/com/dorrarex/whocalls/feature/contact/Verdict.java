/*
 * Immutable wrapper around a contactType bitmask. Equality and hashing use that int alone, and
 * toString names each CallLogFlags field whose value hasFlag reports as set.
 */
package com.dorrarex.whocalls.feature.contact;

import com.dorrarex.whocalls.feature.calllog.CallLogFlags;

import java.lang.reflect.Field;

public final class Verdict {
    private final int contactType;

    public Verdict(int contactType) {
        this.contactType = contactType;
    }

    public final int getContactType() {
        return this.contactType;
    }

    @Override
    public String toString() {
        // Reflects over every field CallLogFlags declares and reads each one as a static int. A
        // field that is an instance field, not int-convertible or not accessible makes getInt
        // throw, and that exception escapes unchanged through sneakyThrow.
        try {
            StringBuilder res = new StringBuilder();
            Field[] fields = CallLogFlags.class.getDeclaredFields();
            for (Field cur : fields) {
                // Passing null to getInt works only for static fields, since there is no object to
                // read an instance field from.
                if (CallLogFlags.hasFlag(this.contactType, cur.getInt(null))) {
                    res.append(cur.getName());
                    res.append(" ");
                }
            }
            return "Verdict(contactType=" + this.contactType + " is " + res + ')';
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Verdict) {
                return this.contactType == ((Verdict) obj).contactType;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the bitmask itself, which matches equals comparing only contactType.
     */
    @Override
    public int hashCode() {
        return this.contactType;
    }

    // Rethrows the throwable unchanged, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
