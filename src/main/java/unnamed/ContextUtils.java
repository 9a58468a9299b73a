/*
 * Static helpers that resolve theme attributes, colors and the current locale from a Context, and
 * start an activity from any kind of Context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public final class ContextUtils {
    /**
     * Passing true follows references, so an attribute that points at another resource yields the
     * final value. If the attribute is not found, resolveAttribute returns false and the new
     * TypedValue keeps its default data of 0.
     */
    public final static int getThemeAttrData(final Context context, final int attr) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public final static int getContextColor(final Context context, final int color) {
        return ContextCompat.getColor(context, color);
    }

    public final static Locale getCurrentLocale(final Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        final LocaleListCompat locales = ConfigurationCompat.getLocales(configuration);
        // Takes only the first locale in the configured list, which is the user's top preference.
        return locales.get(0);
    }

    public final static void startActivitySafely(final Context context, final Intent intent) {
        // Android rejects startActivity from a non-Activity context unless FLAG_ACTIVITY_NEW_TASK
        // is set. Note that this modifies the caller's Intent object.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
