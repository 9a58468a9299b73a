/*
 * Declares license state transitions as Rx results. Reading, updating with an initiator,
 * refreshing, deriving a state from an error and activating by token all return Singles.
 * Store-license activation alone returns an Observable, so it may emit several states before
 * completing.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface LicenseStateInteractor {

    Single<WhoCallsLicense> getCurrentState();

    Single<WhoCallsLicense> updateState(ActivationInitiator initiator);

    Single<WhoCallsLicense> refreshState();

    Single<WhoCallsLicense> stateOnError(final Throwable t);

    Single<WhoCallsLicense> activateByToken(
            ActivationToken token,
            ActivationInitiator initiator
    );

    Observable<WhoCallsLicense> activateStoreLicense(
            final StoreLicense storeLicense,
            ActivationInitiator initiator
    );
}
