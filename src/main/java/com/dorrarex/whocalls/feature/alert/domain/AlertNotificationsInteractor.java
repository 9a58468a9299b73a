/*
 * Turns alerts from the repository into system notifications. start subscribes a single observer
 * to the repository's raw alert stream, so the suppression and grace-day filtering of
 * AlertInteractor do not apply here. Each alert goes to showNotification, which skips repeats,
 * clears or shows a notification through the notificator, and reads license days from the
 * repository for plural texts. A counter kept in SharedPreferences limits how often the
 * LicenseInactive notification is shown, and any other alert resets it.
 */
package com.dorrarex.whocalls.feature.alert.domain;

import io.reactivex.observers.DisposableObserver;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;

import io.reactivex.Scheduler;

import unnamed.PluralsUtils;
import unnamed.StringIds;
import unnamed.TrialStrings;

public class AlertNotificationsInteractor {

    private final AlertRepository alertRepository;

    private final DefaultNotificator notificator;

    private final Context context;

    private final Scheduler subscribeScheduler;

    private final Scheduler observeScheduler;

    private final SharedPreferences preferences;

    /**
     * Errors and completion end the subscription without changing any notification.
     */
    private final DisposableObserver<Alert> alertObserver = new DisposableObserver<Alert>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(Alert alert) {
            showNotification(alert);
        }
    };

    AlertNotificationsInteractor(Context context, Scheduler subscribeScheduler, Scheduler observeScheduler, AlertRepository alertRepository, SharedPreferences preferences, DefaultNotificator notificator) {
        this.alertRepository = alertRepository;
        this.notificator = notificator;
        this.context = context;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        this.preferences = preferences;
    }

    private void clearTicketCounter() {
        preferences.edit().putInt("com.dorrarex.whocalls.android.KEY_NO_TICKET_NOTIFICATIONS_SHOWN", 0).apply();
    }

    private void incrementTicketCounter() {
        final int shown = preferences.getInt("com.dorrarex.whocalls.android.KEY_NO_TICKET_NOTIFICATIONS_SHOWN", 0);
        preferences.edit().putInt("com.dorrarex.whocalls.android.KEY_NO_TICKET_NOTIFICATIONS_SHOWN", shown + 1).apply();
    }

    /**
     * Allows at most two LicenseInactive notifications between resets: one when the counter is 0
     * on grace day 1, and one while the counter is below 2 and the license has one day before
     * expiry. Example: counter 0 on grace day 1 gives true and the counter becomes 1; later, with
     * one day left, 1 < 2 gives true and the counter becomes 2, after which this returns false
     * until the counter is cleared.
     */
    private boolean shouldShowTicketNotification() {
        int type = preferences.getInt("com.dorrarex.whocalls.android.KEY_NO_TICKET_NOTIFICATIONS_SHOWN", 0);
        if (type == 0 && alertRepository.getCurrentGraceDay() == 1) {
            return true;
        }
        return type < 2 && ((alertRepository.getDaysBeforeExpire2()) == 1);
    }

    private void showNotification(Alert alert) {
        // The value compared is the repository's stored last alert; None is never skipped, so a
        // clear always goes through.
        if (alert != Alert.None && alertRepository.getLastAlert() == alert) {
            return;//don't need to repeat notification
        }

        // Any alert other than LicenseInactive, including None, restarts the ticket limit at zero.
        if (alert != Alert.LicenseInactive) {
            clearTicketCounter();
        }

        switch (alert) {

            case None:
                notificator.clearNotifications();
                break;
            case OfflineDbUpdateFailed:
                notificator.updateProgress(
                        StringIds.offline_db_notification_failed_title,
                        StringIds.offline_db_notification_failed_text
                );
                break;
            case OfflineDbNoSpace:
                notificator.updateProgress(
                        StringIds.offline_db_notification_no_space_title,
                        StringIds.offline_db_notification_no_space_text
                );
                break;
            case OfflineDbOutdated:
                notificator.updateProgress(
                        StringIds.offline_db_notification_outdated_title,
                        StringIds.offline_db_notification_outdated_text
                );
                break;
            case LicenseInactive:
                if (shouldShowTicketNotification()) {
                    // The text is a plural form chosen by the days before expiry, read from the
                    // license by a blocking call.
                    notificator.showTitledNotification(
                            StringIds.license_notification_invalid_title,
                            PluralsUtils.getQuantityString2(context,
                                    TrialStrings.license_notification_invalid_text,
                                    alertRepository.getDaysBeforeExpire2())
                    );
                    // The counter rises only when the notification is actually shown.
                    incrementTicketCounter();
                }
                break;
            case LicenseToManyDevices:
                notificator.updateProgress(
                        StringIds.license_notification_too_many_devices_title,
                        StringIds.license_notification_too_many_devices_text
                );
                break;
            case LicenseIncorrectTime:
                notificator.updateProgress(
                        StringIds.license_notification_incorrect_time_title,
                        StringIds.license_notification_incorrect_time_text
                );
                break;
            case LicenseRenewalFailed:
                notificator.showTitledNotification(
                        StringIds.license_notification_renewal_failed_title,
                        PluralsUtils.getQuantityString2(context,
                                TrialStrings.license_notification_renewal_failed_text,
                                alertRepository.getDaysBeforeExpire2())
                );
                break;
            case LicenseActiveCancelled:
                notificator.showTitledNotification(
                        StringIds.license_notification_active_cancelled_title,
                        PluralsUtils.getQuantityString2(context,
                                TrialStrings.license_notification_active_cancelled_text,
                                alertRepository.getDaysBeforeExpire2())
                );
                break;
            case LicenseExpiredOutdated:
                notificator.updateProgress(
                        StringIds.license_notification_ticket_update_failed_title,
                        StringIds.license_notification_ticket_update_failed_text
                );
                break;
            // Every current constant has its own case, so this branch is reached only by a
            // constant that has none.
            default:
                notificator.clearNotifications();
        }
    }

    /**
     * BehaviorSubject delivers its current alert first, so the notification state is set right
     * after subscribing. A DisposableObserver takes a single subscription, so calling start again
     * does not attach it a second time.
     */
    public void start() {
        alertRepository.alertStream()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(alertObserver);
    }
}
