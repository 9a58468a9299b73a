/*
 * Declares three ways to build a WhoCallsLicenseImpl: from an error plus its ticket time, from a
 * flag saying whether the ticket needs updating, or from a ticket header, body, time and Store.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.Store;
import com.dorrarex.whocalls.feature.license.data.models.WhoCallsLicenseImpl;

import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketBody;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketHeader;

public interface LicenseResultFactory {
    WhoCallsLicenseImpl createErrorResult(long ticketTime, Throwable throwable);
    WhoCallsLicenseImpl createResult(boolean needUpdateTicket);
    WhoCallsLicenseImpl createLicenseResult(TicketHeader licenseRecord, TicketBody ticketOver, long ticketTime, final Store store);
}
