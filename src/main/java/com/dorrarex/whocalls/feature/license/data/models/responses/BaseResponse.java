/*
 * Holds the five top-level fields of a license reply: result code, notifications, activation
 * centers, and the raw ticket header and body. Gson maps each one from a capitalised JSON key
 * through @SerializedName, and the activation and refresh response types share them. Equality and
 * hashing look only at the result code and the activation center list, so two replies with
 * different tickets or notifications compare equal. toString prints all five fields.
 */
package com.dorrarex.whocalls.feature.license.data.models.responses;

import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;
import com.dorrarex.whocalls.feature.license.data.models.ticket.Notification;
import com.dorrarex.whocalls.feature.license.data.models.ticket.ResultCode;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketBodyRaw;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketHeaderRaw;

import java.util.List;

public class BaseResponse {
    @SerializedName("ResultCode")
    public final ResultCode resultCode;
    @SerializedName("Notifications")
    public final List<Notification> notifications;
    @SerializedName("ActivationCenters")
    public final List<String> activationCenters;
    @SerializedName("TicketHeader")
    public final TicketHeaderRaw ticketHeader;
    @SerializedName("TicketBody")
    public final TicketBodyRaw ticketBody;

    /**
     * Package-private and for tests only. resultCode must be non-null because hashCode
     * dereferences it.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    BaseResponse(@NonNull ResultCode resultCode,
                 List<Notification> notifications,
                 List<String> activationCenters,
                 TicketHeaderRaw ticketHeader,
                 TicketBodyRaw ticketBody) {
        this.resultCode = resultCode;
        this.notifications = notifications;
        this.activationCenters = activationCenters;
        this.ticketHeader = ticketHeader;
        this.ticketBody = ticketBody;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an ActivationResponse and a RefreshResponse
        // with the same code and centers are never equal.
        if (o == null || getClass() != o.getClass()) return false;

        BaseResponse that = (BaseResponse) o;

        // Enum constants are singletons, so == is enough for resultCode. Two null lists count as
        // equal, but a null list never equals an empty one.
        return resultCode == that.resultCode &&
                (activationCenters != null ? activationCenters.equals(that.activationCenters) : that.activationCenters == null);
    }

    @Override
    public int hashCode() {
        // Requires a non-null resultCode; otherwise this line throws NullPointerException.
        int result = resultCode.hashCode();
        // Combines with the usual 31 multiplier over the same two fields equals reads, so equal
        // objects hash alike; a null list contributes 0.
        result = 31 * result + (activationCenters != null ? activationCenters.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "resultCode=" + resultCode +
                ", notifications=" + notifications +
                ", activationCenters=" + activationCenters +
                ", ticketHeader=" + ticketHeader +
                ", ticketBody=" + ticketBody +
                '}';
    }
}
