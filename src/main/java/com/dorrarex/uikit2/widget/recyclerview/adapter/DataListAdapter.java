/*
 * Keeps a flat list of items shown between BaseAdapter's header and footer, all rows using one
 * view type. Subclasses build the view holder; the adapter binds each item into it and passes taps
 * to an optional callback along with the item's data position. setData replaces the whole list and
 * refreshes every row.
 */
package com.dorrarex.uikit2.widget.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class DataListAdapter<Item, VH extends DataViewHolder<Item>>
        extends BaseAdapter<VH> {

    private static final int VIEW_TYPE_ITEM = 1;

    @NonNull
    private final ArrayList<Item> mItems = new ArrayList<>();

    @Nullable
    private DataListAdapter.Callback<Item> mCallback;

    private void handleItemClick(@NonNull Item item, int position) {
        if (mCallback != null) {
            mCallback.onItemClick(item, position);
        }
    }

    /**
     * Called for each new row holder; the adapter attaches its click listener after this returns.
     */
    protected abstract VH createViewHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent);

    @Override
    protected int getDataItemViewType(int dataItemPosition) {
        // Every data row gets type 1, which differs from the header and footer types -1 and -2.
        return VIEW_TYPE_ITEM;
    }

    @Override
    protected int getRealItemCount() {
        return mItems.size();
    }

    @Override
    protected void onBindItemViewHolder(VH viewHolder, int realItemPosition) {
        Item dataItem = mItems.get(realItemPosition);
        // A null element in the list is rejected with an exception rather than bound.
        if (dataItem != null) {
            viewHolder.setDataItem(dataItem);

            return;
        }

        throw new IllegalStateException("Nullable item is not valid in data!!!");
    }

    @Override
    protected VH onCreateItemViewHolder(ViewGroup parent, int dataItemViewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        final VH viewHolder = createViewHolder(inflater, parent);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = viewHolder.getAdapterPosition();
                // A holder that is not at a valid adapter position, for example while it is being
                // removed, drops the tap.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // Subtracts the header count, so with a header shown, adapter position 3 becomes
                // data position 2.
                int realPosition = getDataItemPosition(adapterPosition);
                // The item comes from the holder, so it is the last one bound to it, not a fresh
                // read of mItems.
                Item dataItem = viewHolder.getDataItem();
                if (dataItem != null) {
                    handleItemClick(dataItem, realPosition);
                }
            }
        });

        return viewHolder;
    }

    public void setCallback(@Nullable Callback<Item> callback) {
        this.mCallback = callback;
    }

    public void setData(@NonNull List<Item> items) {
        // The elements are copied into the adapter's own list, so later changes to the passed list
        // show only after another setData call.
        mItems.clear();
        mItems.addAll(items);

        notifyDataSetChanged();
    }

    public interface Callback<Item> {
        void onItemClick(@NonNull Item dataItem, int position);
    }
}
