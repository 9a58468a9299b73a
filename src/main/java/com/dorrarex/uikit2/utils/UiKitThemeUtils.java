package com.dorrarex.uikit2.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

public final class UiKitThemeUtils {

    private UiKitThemeUtils() {
    }

    /**
     * Resolves a colour attribute of the context's theme; 0 when the theme does not set it.
     */
    @ColorInt
    public static int getColor(@NonNull final Context context, @AttrRes final int attrId) {
        final TypedArray a = context.obtainStyledAttributes(new int[]{attrId});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
