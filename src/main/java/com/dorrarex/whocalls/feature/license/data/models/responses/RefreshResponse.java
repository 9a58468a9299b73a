/*
 * A final BaseResponse subtype that adds nothing. Because equals compares runtime classes, it is
 * never equal to an ActivationResponse carrying the same result code and centers.
 */
package com.dorrarex.whocalls.feature.license.data.models.responses;

import android.support.annotation.VisibleForTesting;

import com.dorrarex.whocalls.feature.license.data.models.ticket.Notification;
import com.dorrarex.whocalls.feature.license.data.models.ticket.ResultCode;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketBodyRaw;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketHeaderRaw;

import java.util.List;

public final class RefreshResponse extends BaseResponse {

    /**
     * For tests only. Elsewhere the inherited final fields are expected to come from Gson mapping
     * the serialized keys.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public RefreshResponse(ResultCode resultCode, List<Notification> notifications, List<String> activationCenters, TicketHeaderRaw ticketHeader, TicketBodyRaw ticketBody) {
        super(resultCode, notifications, activationCenters, ticketHeader, ticketBody);
    }
}
