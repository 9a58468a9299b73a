/*
 * Creates Typeface objects through a loader chosen once by SDK level. Font-file and font-family
 * loads put non-null results into the shared fontCache under a key of package name, id and style,
 * which getCachedTypeface reads back. create applies a style; below SDK 21 it tries the loader's
 * resource entry first, and otherwise it uses Typeface.create.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

@SuppressLint("NewApi")
public class TypefaceCompat {
    private static TypefaceImpl impl;
    private static final FontCache<String, Typeface> fontCache = new FontCache<>(16);

    static {
        // Levels are checked newest first; an SDK 24 or 25 device where
        // TypefaceImplApi24.isUsable() is false falls through to TypefaceImplApi21.
        int i = Build.VERSION.SDK_INT;
        if (i >= 29) {
            impl = new TypefaceImplApi29();
        } else if (i >= 28) {
            impl = new LegacyTypefaceLoader();
        } else if (i >= 26) {
            impl = new TypefaceImplApi26();
        } else if (i >= 24 && TypefaceImplApi24.isUsable()) {
            impl = new TypefaceImplApi24();
        } else if (Build.VERSION.SDK_INT >= 21) {
            impl = new TypefaceImplApi21();
        } else {
            impl = new TypefaceImpl();
        }
    }

    /**
     * The parts are joined by hyphens, so package demo, id 42 and style 1 give demo-42-1.
     */
    private static String createResourceKey(Resources resources, int i, int style) {
        StringBuilder sb = new StringBuilder();
        sb.append(resources.getResourcePackageName(i));
        String str = "-";
        sb.append(str);
        sb.append(i);
        sb.append(str);
        sb.append(style);
        return sb.toString();
    }

    public static Typeface getCachedTypeface(Resources resources, int id, int style) {
        return fontCache.get(createResourceKey(resources, id, style));
    }

    public static Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        Typeface typeface = impl.createFromResourcesFontFile(context, resources, id, path, style);
        if (typeface != null) {
            String key = createResourceKey(resources, id, style);
            fontCache.put(key, typeface);
        }
        return typeface;
    }

    public static Typeface createFromResourcesFamily(Context context, FontFamily.Entry entry, Resources resources, int id, int timeout, ResourceLoader.Callback loaderCallback, Handler handler, boolean isBlocking) {
        Typeface typeface;
        boolean shouldBlock;
        if (entry instanceof FontFamily.ProviderEntry) {
            FontFamily.ProviderEntry providerEntry = (FontFamily.ProviderEntry) entry;
            // With isBlocking, shouldBlock is true only for fetch strategy 0, and the entry's own
            // timeout is used. Otherwise shouldBlock is true only when there is no callback, and
            // the timeout is -1.
            if (isBlocking) {
                shouldBlock = providerEntry.getFetchStrategy() == 0;
            } else {
                shouldBlock = loaderCallback == null;
            }
            int timeout2 = isBlocking ? providerEntry.getTimeout() : -1;
            typeface = FontsProvider.requestFont(context, providerEntry.getRequest(), loaderCallback, handler, shouldBlock, timeout2, timeout);
        } else {
            // The int named timeout is passed where other methods pass a style, both here and in
            // the cache key below, so getCachedTypeface finds this result only when given that
            // value as style.
            typeface = impl.createFromResourceEntry(context, (FontFamily.ResourceEntry) entry, resources, timeout);
            // Provider requests receive the callback directly, while resource entries report to it
            // here, with failures reported as code -3.
            if (loaderCallback != null) {
                if (typeface != null) {
                    loaderCallback.notifySuccess(typeface, handler);
                } else {
                    loaderCallback.notifyFailure(-3, handler);
                }
            }
        }
        if (typeface != null) {
            fontCache.put(createResourceKey(resources, id, timeout), typeface);
        }
        return typeface;
    }

    private static Typeface createFromTypeface(Context context, Typeface originalTypeface, int style) {
        FontFamily.ResourceEntry entry = impl.getResourceEntry(originalTypeface);
        // Returns null when the loader has no resource entry for this typeface, which lets create
        // fall back to Typeface.create.
        if (entry == null) {
            return null;
        }
        return impl.createFromResourceEntry(context, entry, context.getResources(), style);
    }

    public static Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontsProvider.FontInfo[] fonts, int style) {
        return impl.createFromFontInfo(context, cancellationSignal, fonts, style);
    }

    public static Typeface create(Context context, Typeface typeface, int style) {
        // The null check runs before the SDK branch, so a null context fails on every SDK level.
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        if (Build.VERSION.SDK_INT < 21) {
            Typeface familyTypeface = createFromTypeface(context, typeface, style);
            if (familyTypeface != null) {
                return familyTypeface;
            }
        }
        return Typeface.create(typeface, style);
    }
}
