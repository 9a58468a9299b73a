/*
 * Resolves color state lists and drawables for a Context. On API 23 and later, color lookups go
 * straight to the framework. Below that, results are cached per Context and resource id together
 * with the Configuration they were built under. A missing entry is inflated from XML, and
 * ContextCompat.c is used when inflation yields nothing. All cache access goes through cacheLock,
 * and each thread reuses its own TypedValue for resource type checks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ColorResources {
    /**
     * Gives each thread its own TypedValue, since isColorResource overwrites it on every call.
     */
    private static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();
    /**
     * Weak keys let a Context be collected along with its entries; the map itself is not
     * thread-safe, hence cacheLock.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> colorCache = new WeakHashMap<>(0);
    private static final Object cacheLock = new Object();

    private static void addToCache(Context context, int resId, ColorStateList value) {
        synchronized(cacheLock) {
            SparseArray<CacheEntry> entries = colorCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorCache.put(context, entries);
            }
            // append accepts any key but is fastest when ids arrive in increasing order; the
            // current Configuration is stored for later staleness checks.
            entries.append(resId, new CacheEntry(value, context.getResources().getConfiguration()));
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized(cacheLock) {
            SparseArray<CacheEntry> entries = colorCache.get(context);
            if (entries != null && entries.size() > 0) {
                CacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // An entry built under another configuration, for example before a night-mode
                    // or orientation change, is dropped so the caller inflates a fresh list.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }
                    entries.remove(resId);
                }
            }
            return null;
        }
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        } else {
            ColorStateList cached = getCachedColorStateList(context, resId);
            if (cached != null) {
                return cached;
            } else {
                ColorStateList inflated = inflateColorStateList(context, resId);
                if (inflated != null) {
                    addToCache(context, resId, inflated);
                    return inflated;
                } else {
                    // Reached for plain color values, for which inflateColorStateList returns
                    // null, and for XML that failed to parse.
                    return ContextCompat.c(context, resId);
                }
            }
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return androidx.appcompat.widget.u.h().j(context, resId);
    }

    private static TypedValue getTypedValue() {
        TypedValue value = tempTypedValue.get();
        if (value == null) {
            value = new TypedValue();
            tempTypedValue.set(value);
        }

        return value;
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // Plain color values have no XML to parse, so they are left to the fallback in
        // getColorStateList.
        if (isColorResource(context, resId)) {
            return null;
        } else {
            Resources resources = context.getResources();
            XmlResourceParser parser = resources.getXml(resId);

            try {
                return z1.a(resources, parser, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
                return null;
            } finally {
                parser.close();
            }
        }
    }

    private static boolean isColorResource(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        resources.getValue(resId, value, true);
        // 28 to 31 is TypedValue's color-int range (TYPE_FIRST_COLOR_INT to TYPE_LAST_COLOR_INT);
        // the true argument makes getValue follow references to the final value first.
        return value.type >= 28 && value.type <= 31;
    }

    private static class CacheEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        CacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
