package com.dorrarex.whocalls.feature.analytics.userproperty;

import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;

import dagger.Lazy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Sends the user properties once the analytics may run (after the first-run wizard), and again
 * whenever the licence or the spam list changes.
 */
public final class UserPropertiesUpdater {
    private final Lazy<UserPropertiesTarget> target;
    private final SettingsStorage settingsStorage;
    private final LicenseManager licenseManager;
    private final LocalSpamRepository spamRepository;
    private final EulaManager eulaManager;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public UserPropertiesUpdater(Lazy<UserPropertiesTarget> target, SettingsStorage settingsStorage,
                                 LicenseManager licenseManager, LocalSpamRepository spamRepository,
                                 EulaManager eulaManager) {
        this.target = target;
        this.settingsStorage = settingsStorage;
        this.licenseManager = licenseManager;
        this.spamRepository = spamRepository;
        this.eulaManager = eulaManager;
    }

    public synchronized void start() {
        // As SensitiveDataConfigurator: nothing reaches Firebase before the EULA was accepted once,
        // not even the target (its sender takes Firebase Analytics when built); the wizard's end
        // starts this again.
        if (!eulaManager.isEulaAcceptedOnce()) {
            return;
        }
        final UserPropertiesTarget target = this.target.get();
        disposables.clear();
        // IncomingSpamCallActionSetting and BlockingMode have the same constant names.
        target.setIncomingCallAction(IncomingCallAction.valueOf(settingsStorage.getSpamCallAction().name()));
        target.setCallProtectionMode(CallProtectionMode.valueOf(settingsStorage.getOutgoingCallsBlockingSetting().name()));
        target.setAntiPhishingStatus(settingsStorage.isSmsAntiPhishingEnabled()
                ? AntiPhishingStatus.ENABLED : AntiPhishingStatus.DISABLED);
        disposables.add(licenseManager.getLicenseObservable()
                .subscribe(license -> target.setLicenseType(license.isPremium() ? LicenseType.PREMIUM : LicenseType.FREE),
                        error -> Timber.tag("UserProperties").e(error)));
        disposables.add(spamRepository.observeNumbers()
                .startWith("")
                .observeOn(Schedulers.io())
                .subscribe(number -> target.setSpamNumbersCount(spamRepository.getSpamCount()), error -> Timber.tag("UserProperties").e(error)));
    }
}
