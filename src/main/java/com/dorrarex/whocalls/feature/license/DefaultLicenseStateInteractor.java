package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense;
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRepository;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseResultFactory;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseStateInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseTicketProvider;
import com.dorrarex.whocalls.feature.license.interfaces.TokenExchanger;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import timber.log.Timber;

/**
 * Resolves the licence state from the stored ticket, and gets new tickets from the activation
 * server: by activation token, by a store purchase (exchanged for a token at the order server) or
 * by refreshing the stored ticket. Every resolved state is saved in the repository.
 */
public class DefaultLicenseStateInteractor implements LicenseStateInteractor {

    private final TokenExchanger tokenExchanger;
    private final LicenseTicketProvider ticketProvider;
    private final LicenseRepository repository;
    private final Config config;
    private final LicenseResultFactory resultFactory;
    private final Analytics analytics;
    private final Scheduler scheduler;

    public DefaultLicenseStateInteractor(TokenExchanger tokenExchanger, LicenseTicketProvider ticketProvider,
                                         LicenseRepository repository, Config config,
                                         LicenseResultFactory resultFactory, Analytics analytics, Scheduler scheduler) {
        this.tokenExchanger = tokenExchanger;
        this.ticketProvider = ticketProvider;
        this.repository = repository;
        this.config = config;
        this.resultFactory = resultFactory;
        this.analytics = analytics;
        this.scheduler = scheduler;
    }

    /**
     * The licence of the stored ticket; without a ticket the free (or trial) state.
     */
    @Override
    public Single<WhoCallsLicense> getCurrentState() {
        return repository.observeLicense()
                .switchIfEmpty(repository.loadLicense())
                .subscribeOn(scheduler)
                .onErrorResumeNext(this::stateOnError)
                .doOnSuccess(this::saveState);
    }

    /**
     * Refreshes the stored ticket at the activation server. Without a ticket nothing is asked.
     */
    @Override
    public Single<WhoCallsLicense> updateState(ActivationInitiator initiator) {
        return repository.observeTicket()
                .subscribeOn(scheduler)
                .doOnSuccess(ticket -> repository.saveActivationInitiator(initiator))
                .flatMapSingleElement(ticket -> ticketProvider.createLicense(null, ticket.ticketHeader, ticket.ticketBody, ticket.store))
                .flatMapSingleElement(result -> repository.fetchLicenseByTicket(result.ticketRaw))
                .switchIfEmpty(repository.loadLicense())
                .onErrorResumeNext(this::stateOnError)
                .doOnSuccess(this::saveState);
    }

    /**
     * Reads the ticket file again, without asking the server.
     */
    @Override
    public Single<WhoCallsLicense> refreshState() {
        return repository.refreshLicense()
                .subscribeOn(scheduler)
                .andThen(getCurrentState());
    }

    /**
     * Too many activations and an unsynchronized clock make the licence inactive; any other error
     * keeps the grace period that follows the last successful ticket check.
     */
    @Override
    public Single<WhoCallsLicense> stateOnError(Throwable t) {
        Timber.tag("License").e(t, "license state error");
        return Single.fromCallable(() -> resultFactory.createErrorResult(repository.getLastCheckTime(), t));
    }

    /**
     * A refused token fails the returned Single, so the caller sees why.
     */
    @Override
    public Single<WhoCallsLicense> activateByToken(ActivationToken token, ActivationInitiator initiator) {
        repository.saveActivationInitiator(initiator);
        return ticketProvider.requestLicenseTicket(token)
                .subscribeOn(scheduler)
                .flatMap(ticket -> repository.renewToken(token)
                        .flatMap(saved -> repository.fetchLicenseByTicket(ticket)))
                .doOnSuccess(this::saveState);
    }

    @Override
    public Observable<WhoCallsLicense> activateStoreLicense(StoreLicense storeLicense, ActivationInitiator initiator) {
        return repository.verifyStoreLicense(storeLicense)
                .subscribeOn(scheduler)
                .flatMap(tokenExchanger::exchangeForToken)
                .flatMap(token -> activateByToken(token, initiator))
                .onErrorResumeNext(this::stateOnError)
                .toObservable();
    }

    private void saveState(WhoCallsLicense license) {
        repository.saveState(license.getState());
    }
}
