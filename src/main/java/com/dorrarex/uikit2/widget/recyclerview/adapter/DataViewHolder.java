/*
 * Holds one data item for a row view inflated from a layout resource. Subclasses prepare widgets
 * once in onWidgetSetup, then render each item set through setDataItem in onItemSet.
 */
package com.dorrarex.uikit2.widget.recyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DataViewHolder<Data> extends RecyclerView.ViewHolder {

    private Data dataItem;

    public DataViewHolder(@LayoutRes int layout,
                          @NonNull LayoutInflater inflater,
                          @NonNull ViewGroup parent) {
        super(inflater.inflate(layout, parent, false));
        // This runs inside the constructor, before any subclass field initializers.
        onWidgetSetup(this.itemView);
    }

    /**
     * Null until setDataItem is first called.
     */
    @Nullable
    public final Data getDataItem() {
        return dataItem;
    }

    protected abstract void onItemSet(@NonNull Context context, @NonNull Data dataItem);

    protected abstract void onWidgetSetup(@NonNull View itemView);

    public final void setDataItem(@NonNull Data dataItem) {
        // Stored first, so getDataItem already returns the new item inside onItemSet.
        this.dataItem = dataItem;
        onItemSet(itemView.getContext(), dataItem);
    }
}
