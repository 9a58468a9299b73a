/*
 * Generic RecyclerView view holder base whose constructor only passes the item view to the
 * superclass.
 */
package com.dorrarex.whocalls.core.view.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
