/*
 * A BaseResponse subtype with no fields or logic of its own. It matters only as a distinct type:
 * equals compares runtime classes, so it never equals a RefreshResponse.
 */
package com.dorrarex.whocalls.feature.license.data.models.responses;

import android.support.annotation.VisibleForTesting;

import com.dorrarex.whocalls.feature.license.data.models.ticket.Notification;
import com.dorrarex.whocalls.feature.license.data.models.ticket.ResultCode;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketBodyRaw;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketHeaderRaw;

import java.util.List;

public class ActivationResponse extends BaseResponse {
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public ActivationResponse(ResultCode resultCode, List<Notification> notifications, List<String> activationCenters, TicketHeaderRaw ticketHeader, TicketBodyRaw ticketBody) {
        super(resultCode, notifications, activationCenters, ticketHeader, ticketBody);
    }
}
