/*
 * Declares how license tickets are obtained. requestLicenseTicket turns an ActivationToken into a
 * TicketRaw as a Single. createLicense takes an order id, a raw header, a raw body and a Store,
 * and yields a RefreshResult.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.Store;

import io.reactivex.Single;

import com.dorrarex.whocalls.feature.license.data.models.responses.RefreshResult;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketBodyRaw;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketHeaderRaw;
import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketRaw;

public interface LicenseTicketProvider {

    Single<TicketRaw> requestLicenseTicket(final ActivationToken activationToken);

    /**
     * orderId is a boxed Integer, so callers can pass null; the implementation decides how null is
     * handled.
     */
    Single<RefreshResult> createLicense(
            final Integer orderId,
            final TicketHeaderRaw rc,
            final TicketBodyRaw pa,
            final Store store
    );
}
