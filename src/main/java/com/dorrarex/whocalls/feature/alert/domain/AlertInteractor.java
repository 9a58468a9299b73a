/*
 * Turns the repository's raw alert stream into alerts fit for display, replacing filtered ones
 * with None instead of dropping them. Each incoming alert is checked against the grace-day rule
 * and the offline database suppression rules. Offline database alerts that pass are recorded in
 * the repository, so later repeats of NoSpace or UpdateFailed are suppressed.
 */
package com.dorrarex.whocalls.feature.alert.domain;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class AlertInteractor {

    private final AlertRepository alertRepository;
    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;

    public AlertInteractor(AlertRepository alertRepository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.alertRepository = alertRepository;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    private boolean shouldSuppress(Alert alert) {
        if (!Alert.getOfflineDbNotifications().contains(alert)) {
            return false;//never suppress license
        }

        if (alert == Alert.OfflineDbOutdated) {
            return true;//always suppress outdated
        }

        return alertRepository.wasAlertEmitted(alert);//suppress once it was already emitted
    }

    public void refresh() {
        alertRepository.refreshLicense();
    }

    public Observable<Alert> observeAlerts() {

        return alertRepository.alertStream()
                .map(alert -> {

                    // LicenseInactive before the first grace day, for example grace day 0, maps to
                    // None.
                    if (alert == Alert.LicenseInactive && alertRepository.getCurrentGraceDay() < 1) {
                        return Alert.None;
                    }

                    if (shouldSuppress(alert)) {
                        return Alert.None;
                    }

                    // Recorded after the suppression check, so the first NoSpace or UpdateFailed
                    // still gets through.
                    if (Alert.getOfflineDbNotifications().contains(alert)) {
                        alertRepository.markAlertEmitted(alert);
                    }

                    return alert;
                })
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler);
    }
}
