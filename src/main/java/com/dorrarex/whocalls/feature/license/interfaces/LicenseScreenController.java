/*
 * Declares license screen controls: show or hide the screen, reset or refresh the trial, and two
 * boolean availability checks.
 */
package com.dorrarex.whocalls.feature.license.interfaces;

public interface LicenseScreenController {

    void showLicenseScreen();

    void hideLicenseScreen();

    void resetTrial();

    boolean isPremiumAvailable();

    boolean isTrialEligible();

    void refreshTrial();
}
