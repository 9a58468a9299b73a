/*
 * Bundles what a refresh yields: a result code that must be present, an optional list of
 * notifications and a raw ticket. isReactivateNeeded reads only the notifications to tell the
 * caller whether to reactivate. equals is not overridden, so two results compare by identity.
 */
package com.dorrarex.whocalls.feature.license.data.models.responses;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.feature.license.data.models.ticket.Notification;
import com.dorrarex.whocalls.feature.license.data.models.ticket.ResultCode;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketRaw;

import java.util.List;

public class RefreshResult {
    @NonNull
    public final ResultCode resultCode;
    @Nullable
    public final List<Notification> notifications;
    public final TicketRaw ticketRaw;

    public RefreshResult(@NonNull ResultCode resultCode, @Nullable List<Notification> notifications, TicketRaw ticketRaw) {
        this.resultCode = resultCode;
        this.notifications = notifications;
        this.ticketRaw = ticketRaw;
    }

    /**
     * Returns false when notifications is null or lacks ReactivationIsRecommended. Other
     * notifications do not affect it, and duplicate entries change nothing.
     */
    public boolean isReactivateNeeded()
    {
        return notifications != null && notifications.contains(Notification.ReactivationIsRecommended);
    }

    @Override
    public String toString() {
        return "RefreshResult{" +
                "resultCode=" + resultCode +
                ", notifications=" + notifications +
                ", ticketRaw=" + ticketRaw +
                '}';
    }
}
