package com.dorrarex.whocalls.feature.license;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.receivers.EventSource;
import com.dorrarex.whocalls.feature.license.broadcast.PremiumBroadcastSender;
import com.dorrarex.whocalls.feature.license.data.models.ActivationToken;
import com.dorrarex.whocalls.feature.license.data.models.StoreLicense;
import com.dorrarex.whocalls.feature.license.data.models.WhoCallsLicenseImpl;
import com.dorrarex.whocalls.feature.license.interfaces.ActivationInitiator;
import com.dorrarex.whocalls.feature.license.interfaces.AnalyticsDataInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseCustomizer;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRepository;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseStateInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Holds the current licence. Every state the interactor resolves goes through the customizer,
 * then to the observers, the premium broadcast, analytics and the refresh scheduler.
 */
public class LicenseManagerImpl implements LicenseManager {

    private static final String TAG = "License";

    private final LicenseStateInteractor stateInteractor;
    private final LicenseRepository repository;
    private final LicenseScheduler licenseScheduler;
    private final PremiumBroadcastSender premiumBroadcastSender;
    private final Lazy<EventSource<Unit>> applicationStatusReceiver;
    private final Context context;
    private final Config config;
    private final AnalyticsDataInteractor analyticsDataInteractor;
    private final LicenseCustomizer customizer;
    private final Scheduler mainScheduler;

    private final BehaviorSubject<WhoCallsLicense> licenseSubject = BehaviorSubject.create();

    public LicenseManagerImpl(LicenseStateInteractor stateInteractor,
                              LicenseRepository repository,
                              LicenseScheduler licenseScheduler,
                              PremiumBroadcastSender premiumBroadcastSender,
                              Lazy<EventSource<Unit>> applicationStatusReceiver,
                              Context context,
                              Config config,
                              AnalyticsDataInteractor analyticsDataInteractor,
                              LicenseCustomizer customizer,
                              Scheduler mainScheduler) {
        this.stateInteractor = stateInteractor;
        this.repository = repository;
        this.licenseScheduler = licenseScheduler;
        this.premiumBroadcastSender = premiumBroadcastSender;
        this.applicationStatusReceiver = applicationStatusReceiver;
        this.context = context;
        this.config = config;
        this.analyticsDataInteractor = analyticsDataInteractor;
        this.customizer = customizer;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public WhoCallsLicense getLicense() {
        WhoCallsLicense license = licenseSubject.getValue();
        return license != null ? license : WhoCallsLicenseImpl.EMPTY;
    }

    @Override
    public Observable<WhoCallsLicense> getLicenseObservable() {
        return licenseSubject.hide();
    }

    @Override
    public void activateNow(StoreLicense storeLicense, ActivationInitiator initiator) {
        Timber.tag(TAG).i("activate store license, initiator %s", initiator);
        stateInteractor.activateStoreLicense(storeLicense, initiator)
                .subscribeOn(Schedulers.io())
                .observeOn(mainScheduler)
                .subscribe(this::publish, e -> Timber.tag(TAG).e(e, "store license activation failed"));
    }

    @Override
    public Single<WhoCallsLicense> fetchLicense(ActivationInitiator initiator) {
        return stateInteractor.updateState(initiator)
                .observeOn(mainScheduler)
                .doOnSuccess(this::publish);
    }

    @Override
    public Single<WhoCallsLicense> activateByToken(ActivationToken token, ActivationInitiator initiator) {
        return stateInteractor.activateByToken(token, initiator)
                .observeOn(mainScheduler)
                .doOnSuccess(this::publish);
    }

    @Override
    public Completable deleteLicense() {
        return repository.clearLicense()
                .doOnComplete(licenseScheduler::cancel)
                .andThen(stateInteractor.getCurrentState())
                .observeOn(mainScheduler)
                .doOnSuccess(this::publish)
                .ignoreElement();
    }

    /**
     * A trial is offered only while no licence has ever been resolved (state None).
     */
    @Override
    public boolean isTrialAvailable() {
        return getLicense().getState() == WhoCallsLicense.State.None;
    }

    @Override
    public void initAsync() {
        stateInteractor.getCurrentState()
                .subscribeOn(Schedulers.io())
                .observeOn(mainScheduler)
                .subscribe(this::publish, e -> Timber.tag(TAG).e(e, "license init failed"));
        // Each application status event re-reads the licence from the ticket.
        applicationStatusReceiver.get().observe()
                .observeOn(Schedulers.io())
                .flatMapSingle(event -> stateInteractor.refreshState().onErrorResumeNext(stateInteractor::stateOnError))
                .observeOn(mainScheduler)
                .subscribe(this::publish, e -> Timber.tag(TAG).e(e, "license refresh failed"));
    }

    private void publish(WhoCallsLicense resolved) {
        WhoCallsLicense license = customizer.customize(resolved);
        WhoCallsLicense previous = licenseSubject.getValue();
        Timber.tag(TAG).i("license state: %s", license);
        licenseSubject.onNext(license);
        if (previous == null || previous.isPremium() != license.isPremium()) {
            premiumBroadcastSender.send(license.isPremium());
        }
        analyticsDataInteractor.sendLicenseChange(license, previous == null);
        licenseScheduler.schedule(false, license);
    }
}
