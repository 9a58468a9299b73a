/*
 * Static argument checks that throw on failure and otherwise return the checked value where one is
 * passed.
 */
package unnamed;

public final class Preconditions2 {
    public static void checkArgument(boolean state, Object errorMessage) {
        if (!state) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static int checkNonNegative(int value) {
        boolean isNonNegative = value >= 0;
        if (!isNonNegative) {
            // Zero passes; only negative values are rejected, with no message.
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static <T> T requireNonNull(T obj) {
        if (obj != null) {
            return obj;
        }
        // Throwing null raises a NullPointerException with no message.
        throw null;
    }

    public static <T> T requireNonNullWithMessage(T obj, Object errorMessage) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(String.valueOf(errorMessage));
    }
}
