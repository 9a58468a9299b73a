package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.Store;

import io.reactivex.Single;

import unnamed.BaseModel;
import unnamed.PlaceholderAdapter;
import unnamed.RefreshResult;
import unnamed.TicketRaw;

public interface LicenseTicketProvider {

    Single<TicketRaw> requestLicenseTicket(final ActivationToken activationToken);

    /**
     * orderId is a boxed Integer, so null is possible here, unlike an int parameter.
     */
    Single<RefreshResult> createLicense(
            final Integer orderId,
            final BaseModel rc,
            final PlaceholderAdapter pa,
            final Store store
    );
}
