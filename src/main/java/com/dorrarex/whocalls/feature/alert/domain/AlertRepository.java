/*
 * Contract between the alert interactors and the alert source: an alert stream, emitted-alert
 * bookkeeping, and license day counts.
 */
package com.dorrarex.whocalls.feature.alert.domain;

import io.reactivex.Observable;

public interface AlertRepository {

    void startObserving();

    Alert getLastAlert();

    void markAlertEmitted(Alert alert);

    Observable<Alert> alertStream();

    int getDaysBeforeExpire2();

    boolean wasAlertEmitted(Alert alert);

    void refreshLicense();

    int getCurrentGraceDay();
}
