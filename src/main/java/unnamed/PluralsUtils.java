/*
 * Looks up plural string resources for a quantity and passes the quantity itself as the first
 * format argument, so a pattern like "%d items" shows the number. The second method adds a String
 * as the second format argument.
 */
package unnamed;

import android.content.Context;

public final class PluralsUtils {
    public static final String getQuantityString2(Context context, int pluralsResId, int quantity) {
        String quantityString = context.getResources().getQuantityString(pluralsResId, quantity, Integer.valueOf(quantity));
        return quantityString;
    }

    public static final String getQuantityStringWithArg(Context context, int pluralsResId, int quantity, String arg) {
        String quantityString = context.getResources().getQuantityString(pluralsResId, quantity, Integer.valueOf(quantity), arg);
        return quantityString;
    }
}
