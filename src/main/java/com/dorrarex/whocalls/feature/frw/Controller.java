package com.dorrarex.whocalls.feature.frw;

/**
 * Receives the end of each first-run wizard step and decides where the wizard goes next.
 */
public interface Controller {
    void onWelcomeCompleted();

    void onAgreementsCompleted();

    void onPermissionsCompleted();

    void onOverlayCompleted();

    void onBatteryOptimizationCompleted();

    void onContactsCompleted();

    void onCallScreeningCompleted();

    void onLicenseCompleted();

    void onFinished();

    void goBack();
}
