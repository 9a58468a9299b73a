/*
 * Declares storage and sync for license data: loading and clearing the license, Maybe streams of
 * store licenses, tickets, licenses and tokens, verification and token renewal as Singles, and
 * synchronous get and save of the initiator, state and last check time.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import com.dorrarex.whocalls.feature.license.data.models.ticket.TicketRaw;

public interface LicenseRepository {

    Single<WhoCallsLicense> loadLicense();

    Completable clearLicense();

    /**
     * As Maybes, these observe methods may complete with no value, so callers need an
     * empty-completion path as well as success and error.
     */
    Maybe<StoreLicense> observeStoreLicenses();

    Single<StoreLicense> verifyStoreLicense(final StoreLicense storeLicense);

    Maybe<TicketRaw> observeTicket();

    Maybe<WhoCallsLicense> observeLicense();

    Maybe<ActivationToken> observeTokens();

    Completable syncLicense();

    Completable refreshLicense();

    Single<ActivationToken> renewToken(ActivationToken oldToken);


    /**
     * Turns a raw ticket into a WhoCallsLicense asynchronously.
     */
    Single<WhoCallsLicense> fetchLicenseByTicket(TicketRaw ticket);

    ActivationInitiator getActivationInitiator();

    void saveActivationInitiator(ActivationInitiator initiator);

    WhoCallsLicense.State getLicenseState();

    void saveState(WhoCallsLicense.State state);

    long getLastCheckTime();
}
