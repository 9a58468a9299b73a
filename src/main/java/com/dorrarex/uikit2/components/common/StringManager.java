package com.dorrarex.uikit2.components.common;

import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleableRes;

public final class StringManager {

    private StringManager() {
    }

    /**
     * Text of a string attribute, given as a literal or as a string resource; null when the
     * attribute is not set.
     */
    @Nullable
    public static CharSequence getString(@NonNull final TypedArray typedArray, @StyleableRes final int index) {
        return typedArray.hasValue(index) ? typedArray.getText(index) : null;
    }
}
