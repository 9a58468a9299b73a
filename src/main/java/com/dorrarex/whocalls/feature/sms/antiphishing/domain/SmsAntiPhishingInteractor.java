/*
 * Interface for switching the SMS anti-phishing feature on and off, reading or observing its
 * state, requesting a refresh, and streaming threat events.
 */
package com.dorrarex.whocalls.feature.sms.antiphishing.domain;

import io.reactivex.Observable;

public interface SmsAntiPhishingInteractor {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    Observable<AntiPhishingState> observeState();

    AntiPhishingState getState();

    void refresh();

    Observable<SmsAntiPhishingEvent> observeThreats();
}
