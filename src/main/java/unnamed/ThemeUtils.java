/*
 * Reads a theme attribute through the context's theme and returns the data field of the filled
 * TypedValue, which the caller may pass in for reuse.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeUtils {
    // Default-argument bridge: bit 2 supplies a fresh TypedValue, bit 4 resolves references
    public static int resolveAttr$default(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int mask, Object marker) {
        if ((mask & 2) != 0) {
            typedValue = new TypedValue();
        }
        if ((mask & 4) != 0) {
            resolveRefs = true;
        }
        // The mask bits replace the third and fourth arguments, and the marker is never read.
        return resolveAttr(context, attr, typedValue, resolveRefs);
    }

    public static final int resolveAttr(Context context, int attr, TypedValue typedValue, boolean resolveRefs) {
        context.getTheme().resolveAttribute(attr, typedValue, resolveRefs);
        return typedValue.data;
    }
}
