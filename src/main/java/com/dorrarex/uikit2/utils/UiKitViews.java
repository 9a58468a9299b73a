/*
 * View lookup and click-listener helpers: typed findViewById with an optional or a mandatory
 * result, listener removal, and wrapping a listener in the shared click debounce.
 */
package com.dorrarex.uikit2.utils;

import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public final class UiKitViews {
    private UiKitViews() {
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public static <V extends View> V tryFindView(@NonNull final View parentView, @IdRes final int id) {
        // The cast is unchecked, so a view of another type surfaces as a ClassCastException where
        // the caller assigns the result.
        return (V) parentView.findViewById(id);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <V extends View> V findView(@NonNull final View parentView, @IdRes final int id) {
        final V view = tryFindView(parentView, id);
        // A missing id throws RuntimeException instead of returning null.
        return Preconditions.checkNotNull(view);
    }

    @SuppressWarnings("deprecation")
    public static void removeOnClickListener(@NonNull final View view) {
        // hasOnClickListeners exists only from API 15, so older versions clear the listener
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (view.hasOnClickListeners()) {
                view.setOnClickListener(null);
            }
        } else {
            view.setOnClickListener(null);
        }
    }

    public static void setDebounceOnClickListener(@NonNull final View view, @NonNull final View.OnClickListener onClickListener) {
        view.setOnClickListener(new UiKitDebounceClickListener() {
            @Override
            public void doClick(@NonNull final View v) {
                onClickListener.onClick(v);
            }
        });
    }
}
