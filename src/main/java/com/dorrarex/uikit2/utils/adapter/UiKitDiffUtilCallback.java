/*
 * Base DiffUtil callback that holds the two lists and exposes their sizes and items by position;
 * subclasses still supply the item and content comparisons.
 */
package com.dorrarex.uikit2.utils.adapter;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;

import java.util.List;

public abstract class UiKitDiffUtilCallback<T> extends DiffUtil.Callback {
    private List<T> mNewItems;
    private List<T> mOldItems;

    /**
     * Note the argument order: new list first, then old list.
     */
    public UiKitDiffUtilCallback(@NonNull final List<T> newItems, @NonNull final List<T> oldItems) {
        mNewItems = newItems;
        mOldItems = oldItems;
    }

    @Override
    public int getOldListSize() {
        return mOldItems.size();
    }

    @Override
    public int getNewListSize() {
        return mNewItems.size();
    }

    /**
     * The index must be in range for the old list, or List.get throws.
     */
    protected T getOldItem(@IntRange(from = 0) int position) {
        return mOldItems.get(position);
    }

    protected T getNewItem(@IntRange(from = 0) int position) {
        return mNewItems.get(position);
    }
}
