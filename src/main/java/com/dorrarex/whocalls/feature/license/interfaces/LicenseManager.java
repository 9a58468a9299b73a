/*
 * Declares the top-level license contract: a synchronous license getter plus an Observable of
 * license changes, activation from a store license or an ActivationToken, fetching, deletion and a
 * trial check. Activation and fetch take an ActivationInitiator, and initAsync returns nothing to
 * wait on.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface LicenseManager {

    WhoCallsLicense getLicense();

    Observable<WhoCallsLicense> getLicenseObservable();

    /**
     * Unlike activateByToken, this returns void, so callers get no result or error from it
     * directly.
     */
    void activateNow(StoreLicense storeLicense, ActivationInitiator initiator);

    Single<WhoCallsLicense> fetchLicense(ActivationInitiator initiator);

    Single<WhoCallsLicense> activateByToken(
            ActivationToken token,
            ActivationInitiator initiator
    );

    Completable deleteLicense();

    boolean isTrialAvailable();

    void initAsync();

}
