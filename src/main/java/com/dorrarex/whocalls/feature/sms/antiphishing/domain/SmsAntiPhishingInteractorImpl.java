package com.dorrarex.whocalls.feature.sms.antiphishing.domain;

import com.dorrarex.whocalls.core.permissions.RuntimePermissionsObserver;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.antiphishing.ThreatType;
import com.dorrarex.whocalls.feature.antiphishing.UrlCheckResult;
import com.dorrarex.whocalls.feature.antiphishing.UrlChecker;
import com.dorrarex.whocalls.feature.antiphishing.UrlVerdict;
import com.dorrarex.whocalls.feature.contact.LookupResult;
import com.dorrarex.whocalls.feature.contact.PhoneNumberDataSource;
import com.dorrarex.whocalls.feature.contact.RealPhoneNumberData;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;
import unnamed.ScanSource;
import unnamed.SmsMessage;

/**
 * Runs the SMS scan while the feature is available (premium), permitted (SMS permission group 4)
 * and switched on, and turns every link found in an incoming message into a Loading event followed
 * by one Info, NoInfo or Error event.
 */
public final class SmsAntiPhishingInteractorImpl implements SmsAntiPhishingInteractor {

    private static final int SMS_PERMISSION_GROUP = 4;

    private final LicenseManager licenseManager;
    private final ScanSource scanSource;
    private final PhoneNumberDataSource contactRepository;
    private final SettingsStorage settingsStorage;
    private final PermissionsRepository permissionsRepository;
    private final UrlChecker urlChecker;
    private final Analytics analytics;
    private final Scheduler scheduler;

    private final BehaviorSubject<AntiPhishingState> stateSubject = BehaviorSubject.create();
    private final AtomicInteger eventIds = new AtomicInteger();
    private final Observable<SmsAntiPhishingEvent> threats;

    public SmsAntiPhishingInteractorImpl(LicenseManager licenseManager, ScanSource scanSource, PhoneNumberDataSource contactRepository, SettingsStorage settingsStorage, PermissionsRepository permissionsRepository, RuntimePermissionsObserver runtimePermissionsObserver, UrlChecker urlChecker, Analytics analytics, Scheduler scheduler) {
        this.licenseManager = licenseManager;
        this.scanSource = scanSource;
        this.contactRepository = contactRepository;
        this.settingsStorage = settingsStorage;
        this.permissionsRepository = permissionsRepository;
        this.urlChecker = urlChecker;
        this.analytics = analytics;
        this.scheduler = scheduler;
        // One scan of each message, shared by every observer of the threats.
        this.threats = scanSource.getMessages()
                .observeOn(scheduler)
                .concatMap(this::checkMessage)
                .share();
        // A granted or revoked SMS permission, or a licence change, can change the state.
        runtimePermissionsObserver.observe()
                .filter(group -> group == SMS_PERMISSION_GROUP)
                .subscribe(group -> refresh());
        licenseManager.getLicenseObservable().skip(1).subscribe(license -> refresh());
    }

    @Override
    public boolean isEnabled() {
        return getState() == AntiPhishingState.EnabledState.INSTANCE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        settingsStorage.setSmsAntiPhishingEnabled(enabled);
        refresh();
    }

    @Override
    public Observable<AntiPhishingState> observeState() {
        if (!stateSubject.hasValue()) {
            stateSubject.onNext(getState());
        }
        return stateSubject.distinctUntilChanged();
    }

    @Override
    public AntiPhishingState getState() {
        WhoCallsLicense license = licenseManager.getLicense();
        if (license == null || !license.isPremium()) {
            return AntiPhishingState.UnavailableState.INSTANCE;
        }
        if (!permissionsRepository.hasPermissionGroup(SMS_PERMISSION_GROUP)) {
            return AntiPhishingState.NoPermissionState.INSTANCE;
        }
        return settingsStorage.isSmsAntiPhishingEnabled() ? AntiPhishingState.EnabledState.INSTANCE : AntiPhishingState.DisabledState.INSTANCE;
    }

    /**
     * Starts the scan in the Enabled state and stops it in every other state.
     */
    @Override
    public void refresh() {
        AntiPhishingState state = getState();
        Timber.tag("SmsAntiPhishing").d("refresh: state = %s", state);
        if (state == AntiPhishingState.EnabledState.INSTANCE) {
            scanSource.start();
        } else {
            scanSource.stop();
        }
        stateSubject.onNext(state);
    }

    @Override
    public Observable<SmsAntiPhishingEvent> observeThreats() {
        return threats;
    }

    private Observable<SmsAntiPhishingEvent> checkMessage(SmsMessage message) {
        String text = message.getText();
        List<String> urls = text == null ? Collections.<String>emptyList() : urlChecker.findUrls(text);
        String number = message.getPhoneNumber();
        return Observable.fromIterable(urls).concatMap(url -> checkUrl(number, url));
    }

    private Observable<SmsAntiPhishingEvent> checkUrl(String number, String url) {
        int eventId = eventIds.incrementAndGet();
        return Observable.fromCallable(() -> findSender(number))
                .flatMap(sender -> Observable.fromCallable(() -> toEvent(eventId, sender, urlChecker.checkUrl(url)))
                        .onErrorReturn(error -> {
                            Timber.tag("SmsAntiPhishing").e(error, "url check failed");
                            return new SmsAntiPhishingEvent.ErrorEvent(eventId, sender.name, number);
                        })
                        .startWith(new SmsAntiPhishingEvent.LoadingEvent(eventId, sender.name)))
                .subscribeOn(scheduler);
    }

    private Sender findSender(String number) {
        if (number == null || number.isEmpty()) {
            return new Sender(null, null);
        }
        String name = contactRepository.getPhoneBookData(number, false).getName();
        LookupResult lookup = contactRepository.getOfflinePhoneData(number, false);
        String listName = null;
        if (lookup instanceof RealPhoneNumberData && ((RealPhoneNumberData) lookup).getUserProvidedData() != null) {
            listName = ((RealPhoneNumberData) lookup).getUserProvidedData().getComment();
        }
        return new Sender(name == null ? number : name, listName);
    }

    /**
     * Only a BAD verdict is a threat; a good or unknown link gives NoInfo.
     */
    static SmsAntiPhishingEvent toEvent(int eventId, Sender sender, UrlCheckResult result) {
        if (result.getVerdict() != UrlVerdict.BAD) {
            return new SmsAntiPhishingEvent.NoInfoEvent(eventId);
        }
        return new SmsAntiPhishingEvent.InfoEvent(eventId, sender.listName, sender.name, toThreatType(result.getCategories()));
    }

    private static SmsAntiPhishingEvent.SmsAntiPhishingThreatType toThreatType(List<ThreatType> categories) {
        for (ThreatType category : categories) {
            switch (category) {
                case PHISHING:
                    return SmsAntiPhishingEvent.SmsAntiPhishingThreatType.PHISHING;
                case MALWARE:
                    return SmsAntiPhishingEvent.SmsAntiPhishingThreatType.MALWARE;
                case UFO_ADWARE:
                    return SmsAntiPhishingEvent.SmsAntiPhishingThreatType.ADWARE;
                case FO_HAS_AV_DETECT:
                    return SmsAntiPhishingEvent.SmsAntiPhishingThreatType.FO_HAS_AV_DETECT;
                default:
                    break;
            }
        }
        // A bad link without a known category is reported as phishing.
        return SmsAntiPhishingEvent.SmsAntiPhishingThreatType.PHISHING;
    }

    static final class Sender {
        final String name;
        final String listName;

        Sender(String name, String listName) {
            this.name = name;
            this.listName = listName;
        }
    }
}
