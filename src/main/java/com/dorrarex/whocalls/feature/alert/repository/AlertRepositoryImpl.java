/*
 * Derives a single current alert from the license and offline database sources and publishes it
 * through a BehaviorSubject that starts at None. After startObserving subscribes the two
 * observers, each license or status update is mapped to an alert. That alert is then posted
 * subject to priority, forced, or used to clear the current alert of the same group. The field
 * lastAlert holds the current alert, while SharedPreferences keep the stored last alert, the
 * offline alert date and the emitted flags across restarts.
 */
package com.dorrarex.whocalls.feature.alert.repository;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import timber.log.Timber;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.feature.alert.domain.Alert;
import com.dorrarex.whocalls.feature.alert.domain.AlertRepository;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.WhoCallsLicense;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbStatus;

import io.reactivex.Observable;

import java.util.Date;
import java.util.concurrent.TimeUnit;


public class AlertRepositoryImpl implements AlertRepository {

    private final LicenseManager licenseManager;

    private final OfflineDbRepository offlineDbRepository;

    private final SharedPreferences preferences;

    private final Subject<Alert> alertSubject;

    private Alert lastAlert;

    /**
     * Errors are only logged; after one, no further license updates reach onLicenseChanged.
     */
    private final DisposableObserver<WhoCallsLicense> licenseObserver = new DisposableObserver<WhoCallsLicense>() {

        @Override
        public void onError(Throwable e) {
            Timber.d(e);
        }

        @Override
        public void onNext(WhoCallsLicense license) {
            AlertRepositoryImpl.this.onLicenseChanged(license);
        }

        @Override
        public void onComplete() {

        }
    };

    private final DisposableObserver<OfflineDbStatus> offlineDbObserver = new DisposableObserver<OfflineDbStatus>() {
        @Override
        public void onError(Throwable e) {
            Timber.d(e);
        }

        @Override
        public void onNext(OfflineDbStatus offlineDbStatus) {
            AlertRepositoryImpl.this.onOfflineDbStatusChanged(offlineDbStatus);
        }

        @Override
        public void onComplete() {

        }
    };

    AlertRepositoryImpl(LicenseManager licenseManager,
                        OfflineDbRepository offlineDbRepository,
                        SharedPreferences preferences) {

        this.alertSubject = BehaviorSubject.createDefault(Alert.None);
        this.lastAlert = Alert.None;

        this.licenseManager = licenseManager;
        this.offlineDbRepository = offlineDbRepository;
        this.preferences = preferences;
    }

    /**
     * An alert is dropped only when the current one ranks strictly higher, and equal ranks replace
     * each other. Example: with a license alert at 4 current, a new OfflineDbNoSpace at 3 is
     * dropped, while another license alert at 4 replaces it.
     */
    private void postAlertIfAllowed(Alert alert) {
        if (lastAlert.getPriority() > alert.getPriority()) {
            return;
        }
        setAlert(alert);
    }

    /**
     * Clears only when the current alert belongs to the license group, so an offline database
     * alert is left alone.
     */
    private void clearLicenseAlert() {
        if (Alert.getLicenseNotifications().contains(lastAlert)) {
            saveLastAlert(Alert.None);
            lastAlert = Alert.None;
            alertSubject.onNext(lastAlert);
        }
    }

    private void clearOfflineDbAlert() {
        if (Alert.getOfflineDbNotifications().contains(lastAlert)) {
            saveLastAlert(Alert.None);
            lastAlert = Alert.None;
            alertSubject.onNext(lastAlert);
        }
    }

    /**
     * The value written to preferences is the alert being replaced, so getLastAlert returns the
     * one shown before the current one.
     */
    private void setAlert(Alert alert) {
        saveLastAlert(lastAlert);
        lastAlert = alert;
        alertSubject.onNext(lastAlert);
    }

    /**
     * Checks run in order: trouble first, where expired-and-outdated wins over the extra flag,
     * then renewal failure, then an active but cancelled license. Anything else counts as no alert
     * and clears a license alert.
     */
    private void onLicenseChanged(WhoCallsLicense license) {
        Alert newAlert = Alert.None;
        final WhoCallsLicense.Extra extra = license.getExtra();

        if (license.hasTrouble()) {
            if (license.isExpiredAndOutdated()) {
                newAlert = Alert.LicenseExpiredOutdated;
            } else {
                if (extra == WhoCallsLicense.Extra.TooManyActivations) {
                    newAlert = Alert.LicenseToManyDevices;
                } else if (extra == WhoCallsLicense.Extra.TimeNotSynced) {
                    newAlert = Alert.LicenseIncorrectTime;
                } else {
                    newAlert = Alert.LicenseInactive;
                }
            }
        } else if (license.isRenewalFailed()) {
            newAlert = Alert.LicenseRenewalFailed;
        } else if (license.getState() == WhoCallsLicense.State.Active) {
            if (license.getExtra() == WhoCallsLicense.Extra.Cancelled) {
                newAlert = Alert.LicenseActiveCancelled;
            }
        }

        if (newAlert != Alert.None) {
            postAlertIfAllowed(newAlert);
        } else {
            clearLicenseAlert();
        }
    }

    private void onOfflineDbStatusChanged(OfflineDbStatus status) {
        boolean needFirstScan = !(offlineDbRepository.isUpToDate());
        boolean canNotifyNoSpace = true;

        boolean wasNoSpaceNotificationEmitted = preferences.getBoolean("offline_db_no_space_was_emitted_on_update", false);
        // isSecond is true while the database is up to date and the on-update no-space flag is
        // unset; the flag is set just below, so it holds for at most one call.
        boolean isSecond = offlineDbRepository.isUpToDate() && !wasNoSpaceNotificationEmitted;
        // No-space is blocked only if all three conditions hold. Example: database up to date,
        // flag already set and last offline alert three days ago give canNotifyNoSpace false.
        if (!isOfflineDbAlertExpired() && !needFirstScan && !isSecond) {
            canNotifyNoSpace = false;//alerted recently, skip the no-space alert
        }

        if (isSecond) {
            markNoSpaceEmittedOnUpdate();
        }

        Alert newAlert = Alert.None;

        // Only the first matching status applies, and each chosen alert restarts the seven-day
        // window by saving the current time.
        if (status == OfflineDbStatus.OutOfDate && isOfflineDbAlertExpired()) {
            newAlert = Alert.OfflineDbOutdated;
            saveOfflineDbAlertDate();
        } else if (status == OfflineDbStatus.NotEnoughSpace && canNotifyNoSpace) {
            newAlert = Alert.OfflineDbNoSpace;
            saveOfflineDbAlertDate();
        } else if (status == OfflineDbStatus.UpdateFailed && needFirstScan) {
            newAlert = Alert.OfflineDbUpdateFailed;
            saveOfflineDbAlertDate();
        }

        if (newAlert != Alert.None) {
            // While the database still needs its first scan, the alert bypasses the priority check
            // and replaces even a license alert.
            if (needFirstScan) {
                setAlert(newAlert);
            } else {
                postAlertIfAllowed(newAlert);
            }
        } else {
            // No alert, including a no-space status that was blocked, clears any current offline
            // database alert.
            clearOfflineDbAlert();
        }
    }

    /**
     * With no saved date, the default of -1 makes the difference roughly the whole current time,
     * so it counts as expired. Otherwise whole days are truncated, so six days and 23 hours gives
     * 6 and false.
     */
    private boolean isOfflineDbAlertExpired() {
        final long date = preferences.getLong("offline_db_alert_date", -1);
        final long diff = System.currentTimeMillis() - date;
        final long days = TimeUnit.MILLISECONDS.toDays(diff);
        return days >= 7;
    }

    private void saveLastAlert(Alert alert) {
        preferences.edit()
                .putString("last_alert", alert.name())
                .apply();
    }

    /**
     * Nothing is observed before startObserving calls this, and each observer can hold only one
     * subscription.
     */
    private void subscribeToSources() {
        licenseManager.getLicenseObservable().subscribe(licenseObserver);
        offlineDbRepository.observeStatus().subscribe(offlineDbObserver);
    }

    private void saveOfflineDbAlertDate() {
        final long time = new Date().getTime();
        preferences.edit()
                .putLong("offline_db_alert_date", time)
                .apply();
    }

    private void markNoSpaceEmittedOnUpdate() {
        preferences.edit()
                .putBoolean("offline_db_no_space_was_emitted_on_update", true)
                .apply();
    }

    @Override
    public void startObserving() {
        subscribeToSources();
    }

    @Override
    public Alert getLastAlert() {
        // Falls back to None when nothing is stored; valueOf needs the stored text to be an exact
        // constant name, as saveLastAlert writes it.
        return Alert.valueOf(preferences.getString("last_alert", Alert.None.name()));
    }

    @Override
    public void markAlertEmitted(Alert alert) {
        // This no-space flag uses an on-download key, separate from the on-update key read in
        // onOfflineDbStatusChanged.
        if (alert == Alert.OfflineDbNoSpace) {
            preferences.edit()
                    .putBoolean("offline_db_no_space_was_emitted_on_download", true)
                    .apply();
        } else if (alert == Alert.OfflineDbUpdateFailed) {
            preferences.edit()
                    .putBoolean("offline_db_update_failed_was_emitted", true)
                    .apply();
        }
    }

    @Override
    public Observable<Alert> alertStream() {
        return alertSubject;
    }

    @Override
    public int getDaysBeforeExpire2() {
        // blockingFirst waits on the calling thread until the license source emits.
        WhoCallsLicense ticket = licenseManager.getLicenseObservable().blockingFirst();
        return ticket.getDaysBeforeExpire();
    }

    @Override
    public boolean wasAlertEmitted(Alert alert) {
        if (alert == Alert.OfflineDbNoSpace) {
            return preferences.getBoolean("offline_db_no_space_was_emitted_on_download", false);
        } else if (alert == Alert.OfflineDbUpdateFailed) {
            return preferences.getBoolean("offline_db_update_failed_was_emitted", false);
        }

        return false;
    }

    @Override
    public void refreshLicense() {
        // Reruns the license mapping on one current value without touching the long-lived
        // observer.
        licenseManager.getLicenseObservable()
                .take(1L)
                .subscribe(t -> onLicenseChanged(t));
    }

    @Override
    public int getCurrentGraceDay() {
        WhoCallsLicense ticket = licenseManager.getLicenseObservable().blockingFirst();
        return ticket.getCurrentGraceDay();
    }


}
