package com.dorrarex.whocalls.feature.alert;

import com.dorrarex.whocalls.feature.alert.domain.Alert;
import com.dorrarex.whocalls.feature.alert.domain.AlertInteractor;
import com.dorrarex.whocalls.feature.alert.domain.AlertRepository;

import org.junit.Test;

import java.util.EnumSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Alerts: offline-db alerts show once (outdated never); an inactive licence waits for grace day 1. */
public class AlertInteractorTest {

    private static final class Repo implements AlertRepository {
        final Set<Alert> emitted = EnumSet.noneOf(Alert.class);
        Observable<Alert> alerts;
        int graceDay;

        @Override public void startObserving() {}
        @Override public Alert getLastAlert() { return Alert.None; }
        @Override public void markAlertEmitted(Alert alert) { emitted.add(alert); }
        @Override public Observable<Alert> alertStream() { return alerts; }
        @Override public int getDaysBeforeExpire2() { return 0; }
        @Override public boolean wasAlertEmitted(Alert alert) { return emitted.contains(alert); }
        @Override public void refreshLicense() {}
        @Override public int getCurrentGraceDay() { return graceDay; }
    }

    private static AlertInteractor interactor(Repo repo) {
        return new AlertInteractor(repo, Schedulers.trampoline(), Schedulers.trampoline());
    }

    @Test
    public void offlineDbAlertsShowOnceAndOutdatedNever() {
        Repo repo = new Repo();
        repo.alerts = Observable.just(Alert.OfflineDbUpdateFailed, Alert.OfflineDbUpdateFailed, Alert.OfflineDbOutdated, Alert.OfflineDbNoSpace);
        interactor(repo).observeAlerts().test()
                .assertValues(Alert.OfflineDbUpdateFailed, Alert.None, Alert.None, Alert.OfflineDbNoSpace);
    }

    @Test
    public void licenceAlertsRepeatAndInactiveWaitsForGraceDay() {
        Repo repo = new Repo();
        repo.alerts = Observable.just(Alert.LicenseInactive, Alert.LicenseRenewalFailed, Alert.LicenseRenewalFailed);
        interactor(repo).observeAlerts().test()
                .assertValues(Alert.None, Alert.LicenseRenewalFailed, Alert.LicenseRenewalFailed);
        repo.graceDay = 1;
        repo.alerts = Observable.just(Alert.LicenseInactive);
        interactor(repo).observeAlerts().test().assertValues(Alert.LicenseInactive);
    }
}
