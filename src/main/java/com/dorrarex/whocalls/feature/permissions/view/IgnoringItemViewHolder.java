/*
 * Holds separator rows in the permissions list. Because bind ignores its argument, the row looks
 * the same for any separator, including null.
 */
package com.dorrarex.whocalls.feature.permissions.view;

import android.view.View;

import com.dorrarex.whocalls.core.view.base.BaseViewHolder;
import com.dorrarex.whocalls.feature.permissions.PermissionsSeparator;

public final class IgnoringItemViewHolder extends BaseViewHolder<PermissionsSeparator> {

    public IgnoringItemViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(PermissionsSeparator item) {
        // The separator has no data to show.
    }
}
