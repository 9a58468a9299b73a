/*
 * Null check that returns its argument unchanged so callers can validate and assign in one
 * expression.
 */
package com.dorrarex.uikit2.utils;

import android.support.annotation.NonNull;

public final class Preconditions {
    private Preconditions() {
    }

    @NonNull
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new RuntimeException("Object cannot be null");
        }

        return object;
    }
}
