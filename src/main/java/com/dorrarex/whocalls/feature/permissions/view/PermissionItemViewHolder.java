/*
 * Draws one permission row. bind maps the item's PermissionType to a title string and an icon,
 * tints the icon with a shared color and places it at the start of the text. It then sends taps on
 * the row container to the listener, together with that type. The views are looked up once in the
 * constructor and reused on every later bind.
 */
package com.dorrarex.whocalls.feature.permissions.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrarex.whocalls.core.view.base.BaseViewHolder;
import com.dorrarex.whocalls.feature.permissions.PermissionItem;
import com.dorrarex.whocalls.feature.permissions.PermissionType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ColorIds;
import unnamed.DrawableIds;
import unnamed.StringIds;
import unnamed.ViewIds;

public final class PermissionItemViewHolder extends BaseViewHolder<PermissionItem> {

    private final View rootView;
    private final Function1<PermissionType, Unit> clickListener;
    private final ViewGroup container;
    private final TextView titleView;

    public PermissionItemViewHolder(View itemView,
                             Function1<? super PermissionType, Unit> clickListener) {
        super(itemView);

        rootView = itemView;
        // The unchecked cast only narrows the wildcard. The listener is only ever given
        // PermissionType values, so any Function1 that accepts a supertype still works.
        this.clickListener = (Function1<PermissionType, Unit>) clickListener;
        titleView = rootView.findViewById(ViewIds.permission_title);
        container = rootView.findViewById(ViewIds.permission_container);
    }

    public void bind(PermissionItem item) {
        PermissionType permissionType = item.getType();
        Pair<Integer, Integer> title;
        // The Pair holds a string resource and a drawable resource, for example CONTACTS gives the
        // caller-info title and the caller-info icon. The labels follow this table, not the
        // constant names: FOREGROUND shows the spam-alert title and BATTERY_OPTIMIZATION shows the
        // incoming-call title.
        switch (permissionType) {
            case FOREGROUND:
                title = new Pair<>(
                        StringIds.permissions_item_spam_alert_title,
                        DrawableIds.icv_permissions_spam_alert);
                break;
            case CONTACTS:
                title = new Pair<>(
                        StringIds.permissions_item_caller_info_title,
                        DrawableIds.icv_permissions_caller_info);
                break;
            case OVERLAY:
                title = new Pair<>(
                        StringIds.permissions_item_call_info_title,
                        DrawableIds.icv_permissions_call_info);
                break;
            case BATTERY_OPTIMIZATION:
                title = new Pair<>(
                        StringIds.permissions_item_incoming_call_title,
                        DrawableIds.icv_permissions_incoming_call);
                break;
            case CALL_SCREENING:
                title = new Pair<>(
                        StringIds.permissions_item_call_screening_title,
                        DrawableIds.icv_permissions_call_screening);
                break;
            case PROBLEM_DEVICE:
                title = new Pair<>(
                        StringIds.permissions_item_problem_device_title,
                        DrawableIds.icv_permissions_problem_device);
                break;
            // Any PermissionType constant that is not listed above throws here when the row is
            // bound, not earlier.
            default:
                throw new NoWhenBranchMatchedException();
        }
        final int titleResId = title.getFirst();
        final int drawableId = title.getSecond();
        titleView.setText(titleResId);

        Drawable leftDrawable = ContextCompat.getDrawable(rootView.getContext(), drawableId);
        // When getDrawable returns null, no icon is set. A recycled holder then keeps the start
        // drawable left from its previous bind.
        if (leftDrawable != null) {
            // SRC_IN keeps the icon's alpha shape but replaces its colors with the single tint, so
            // every icon is drawn in the same color whatever its own colors are. itemView and
            // rootView are the same view, so both contexts match.
            leftDrawable.setTint(
                    ContextCompat.getColor(itemView.getContext(), ColorIds.icon_permission_list_layout));
            leftDrawable.setTintMode(PorterDuff.Mode.SRC_IN);
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(leftDrawable, null, null, null);
        }

        // Each bind replaces the old listener, so a recycled holder reports the type of the item
        // it shows now. The lambda captures item and reads its type at the moment of the click.
        container.setOnClickListener(v -> clickListener.invoke(item.getType()));
    }
}
