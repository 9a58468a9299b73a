/*
 * Static helpers for public use: an integer reduction clamped at zero, a lookup from a text prefix
 * to a numeric code type, a type tag for a value, and a row count over `SQLiteDatabase`.
 * `countRows` owns the statement it compiles and closes it, while `executeCount` only binds and
 * runs a statement the caller supplies.
 */
package unnamed;

import com.dorrarex.components.utils.annotations.PublicAPI;
import com.norsavia.securestorage.database.SQLiteDatabase;
import com.norsavia.securestorage.database.SQLiteStatement;

import java.util.Locale;

@PublicAPI
public final class CommonUtils {
    /**
     * Subtracts a third of `format`, using integer division, and clamps at zero. With `format` 10,
     * value 5 gives 5 - 3 = 2, and value 2 gives 0 instead of -1.
     */
    public static int computeReduced(int value, int format) {
        return Math.max(value - (format / 3), 0);
    }

    public static int getCodeType(String number) {
        int temp;
        String number2 = number.trim();
        // Length is measured after trimming, so input padded with spaces but shorter than three
        // characters still returns 99.
        if (number2.length() < 3) {
            return 99;
        }
        // Only the first three characters matter, uppercased with `Locale.US` so the comparison is
        // not affected by the device locale. "DEL" maps to 2, "END" maps to 5, and a prefix
        // matching none of the listed codes falls through to 99.
        String number3 = number2.substring(0, 3).toUpperCase(Locale.US);
        if (number3.equals("")) {
            temp = 1;
        } else if (number3.equals("") || number3.equals("") || number3.equals("") || number3.equals("DEL")) {
            temp = 2;
        } else if (number3.equals("")) {
            temp = 3;
        } else if (number3.equals("") || number3.equals("END")) {
            temp = 5;
        } else if (number3.equals("")) {
            temp = 6;
        } else if (number3.equals("")) {
            temp = 4;
        } else if (number3.equals("")) {
            temp = 7;
        } else if (number3.equals("") || number3.equals("") || number3.equals("")) {
            temp = 8;
        } else if (number3.equals("") || number3.equals("")) {
            temp = 9;
        } else {
            temp = 99;
        }
        return temp;
    }

    /**
     * Tags null as 0, `byte[]` as 4, floating types as 2 and integral boxed types as 1. Everything
     * else, such as `String`, `Boolean` or `Character`, is 3.
     */
    public static int getValueType(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof byte[]) {
            return 4;
        }
        if ((value instanceof Float) || (value instanceof Double)) {
            return 2;
        }
        if ((value instanceof Long) || (value instanceof Integer) || (value instanceof Short) || (value instanceof Byte)) {
            return 1;
        }
        return 3;
    }

    /**
     * The `finally` closes the compiled statement even if binding or the query throws, so callers
     * need not close anything.
     */
    public static long countRows(SQLiteDatabase database, String sql, String[] bindingArgs) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            return executeCount(statement, bindingArgs);
        } finally {
            statement.close();
        }
    }

    /**
     * Binds the arguments and returns the long that `executeQueryForLong` yields. The statement
     * stays open and belongs to the caller.
     */
    public static long executeCount(SQLiteStatement statement, String[] bindingArgs) {
        statement.bindArgs(bindingArgs);
        return statement.executeQueryForLong();
    }
}
