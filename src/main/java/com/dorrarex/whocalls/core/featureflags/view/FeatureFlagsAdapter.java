/*
 * RecyclerView adapter that shows one switch row per FeatureFlagItem and reports taps through a
 * callback. addItems appends items, rows are bound through FeatureFlagViewHolder, and each row's
 * click hands its item to onToggle without the adapter changing the item itself.
 */
package com.dorrarex.whocalls.core.featureflags.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.LayoutRes;

public final class FeatureFlagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<FeatureFlagItem> items;
    private final Function1<FeatureFlagItem, Unit> onToggle;

    /**
     * Static accessor that the anonymous click listener uses to reach onToggle.
     */
    public static final Function1 getOnToggle(FeatureFlagsAdapter $this) {
        return ($this).onToggle;
    }

    public FeatureFlagsAdapter(final Function1<? super FeatureFlagItem, Unit> onToggle) {
        // The unchecked cast narrows the wildcard type so the callback can be stored and invoked
        // with a FeatureFlagItem.
        this.onToggle = (Function1<FeatureFlagItem, Unit>) onToggle;
        this.items = new ArrayList<FeatureFlagItem>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final FeatureFlagItem featureFlagItem = (FeatureFlagItem)this.items.get(n);
        // The cast relies on every holder coming from onCreateViewHolder, which only creates
        // FeatureFlagViewHolder.
        final CompoundButton switchButton = ((FeatureFlagViewHolder)viewHolder).getSwitchButton();
        switchButton.setText(featureFlagItem.getTitle());
        switchButton.setChecked(featureFlagItem.isEnabled());
        // The listener is replaced on each bind, so a recycled row reports the item it now shows,
        // not an earlier one.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeatureFlagsAdapter.getOnToggle(FeatureFlagsAdapter.this).invoke(featureFlagItem);

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_feature_toggle, viewGroup, false);
        return (RecyclerView.ViewHolder)new FeatureFlagViewHolder(inflate);
    }

    /**
     * Appends instead of replacing, so passing the same list twice shows its rows twice;
     * notifyDataSetChanged then redraws every row.
     */
    public final void addItems(final List<FeatureFlagItem> list) {

        this.items.addAll(list);
        this.notifyDataSetChanged();
    }
}
