/*
 * RecyclerView row holder that finds the feature switch once, when the holder is built, so the
 * adapter can rebind it without repeated findViewById calls.
 */
package com.dorrarex.whocalls.core.featureflags.view;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ViewIds;

public final class FeatureFlagViewHolder extends RecyclerView.ViewHolder {
    private CompoundButton switchButton;
    public FeatureFlagViewHolder(View view) {
        super(view);
        switchButton=view.findViewById(ViewIds.feature_switch);
    }

    public final CompoundButton getSwitchButton() {
        return this.switchButton;
    }
}
