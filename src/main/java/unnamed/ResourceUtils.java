/*
 * Android resource helpers: a selector drawable with a checked and a default state, plus
 * theme-attribute and raw-value lookups that follow references through to the final value.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

public final class ResourceUtils {
    public static StateListDrawable selectorDrawable(Resources resources, int checkedResId, int defaultResId, Resources.Theme theme) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The checked entry must be added first, because StateListDrawable uses the first entry
        // whose states match.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, getDrawableCompat(resources, checkedResId, theme));
        // An empty state set matches any state, so this entry is the fallback whenever the item is
        // not checked.
        stateListDrawable.addState(new int[0], getDrawableCompat(resources, defaultResId, theme));
        return stateListDrawable;
    }

    public static TypedValue resolveAttribute(Resources.Theme theme, int attrId) {
        TypedValue typedValue = new TypedValue();
        // The true flag follows resource references until it reaches the final value.
        theme.resolveAttribute(attrId, typedValue, true);
        return typedValue;
    }

    public static TypedValue getTypedValue(Resources resources, int resId) {
        TypedValue typedValue = new TypedValue();
        resources.getValue(resId, typedValue, true);
        return typedValue;
    }

    private static Drawable getDrawableCompat(Resources resources, int resId, Resources.Theme theme) {
        // Below API 23 the drawable is loaded through ResourcesCompat; from API 23 on, the
        // framework getDrawable is called directly with the theme.
        if (Build.VERSION.SDK_INT < 23) {
            return ResourcesCompat.getDrawable(resources, resId, theme);
        }
        return resources.getDrawable(resId, theme);
    }
}
