/*
 * Feeds a RecyclerView with a mixed list of PermissionItem rows and PermissionsSeparator rows.
 * getItemViewType tags each position, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder casts the holder back by checking the item's class again. Because of this,
 * all three places must agree on the classes. New lists arrive through setItems and are diffed
 * against the current list, so only the rows that changed are updated. Every permission row holder
 * receives the same click listener.
 */
package com.dorrarex.whocalls.feature.permissions.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.whocalls.core.view.base.BaseViewHolder;
import com.dorrarex.whocalls.core.view.base.ListDiffCallback;
import com.dorrarex.whocalls.feature.permissions.PermissionItem;
import com.dorrarex.whocalls.feature.permissions.PermissionType;
import com.dorrarex.whocalls.feature.permissions.PermissionsSeparator;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import unnamed.LayoutRes;

public final class PermissionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before the first setItems call. The field is replaced
     * whole and never edited in place.
     */
    private List<? extends Object> items = CollectionsKt.emptyList();
    private final int permissionLayoutRes = LayoutRes.item_permission;
    private final int ignoringLayoutRes = LayoutRes.item_ignoring;
    private final Function1<PermissionType, Unit> clickListener;

    public PermissionsAdapter(Function1<? super PermissionType, Unit> clickListener) {
        this.clickListener = (Function1<PermissionType, Unit>) clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Permission rows get -2 and separators get -1. Any other object in the list, for example
        // a String, throws as soon as the RecyclerView asks for its type.
        if (items.get(position) instanceof PermissionItem) {
            return -2;
        } else if (items.get(position) instanceof PermissionsSeparator) {
            return -1;
        } else {
            throw new RuntimeException("Wrong item type " + items.get(position).getClass().getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder holder;
        // viewType comes from getItemViewType, so -1 and -2 are the only values that can arrive.
        // The default branch fires only if the two mappings stop matching.
        switch (viewType) {
            case -1:
                holder = new IgnoringItemViewHolder(inflater.inflate(ignoringLayoutRes, parent, false));
                break;
            case -2:
                holder = new PermissionItemViewHolder(inflater.inflate(permissionLayoutRes, parent, false), clickListener);
                break;
            default:
                throw new RuntimeException("Wrong view type");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Relies on the RecyclerView passing back a holder created for this position's view type.
        // If an item changed class without the adapter being told, the cast fails with
        // ClassCastException.
        if (items.get(position) instanceof PermissionItem) {
            ((PermissionItemViewHolder) holder).bind(
                    (PermissionItem) items.get(position));
        } else if (items.get(position) instanceof PermissionsSeparator) {
            ((IgnoringItemViewHolder) holder).bind(
                    (PermissionsSeparator) items.get(position));
        } else {
            throw new RuntimeException("Wrong item type " + items.get(position).getClass().getName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The new list goes through the diff below.
     */
    public final void setItems(List<? extends Object> items) {
        submitItems(items);
    }

    private void submitItems(List<? extends Object> items) {
        DiffUtil.DiffResult diffResult =
                DiffUtil.calculateDiff(new ListDiffCallback(this.items, items), false);
        // The field is swapped after the notifications are sent. The new list is stored as passed,
        // not copied, so changing it later alters the rows without any diff or notification.
        diffResult.dispatchUpdatesTo(this);

        this.items = items;
    }
}
