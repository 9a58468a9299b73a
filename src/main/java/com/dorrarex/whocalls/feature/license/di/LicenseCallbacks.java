package com.dorrarex.whocalls.feature.license.di;

import com.dorrarex.whocalls.feature.frw.FrwController;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController;

/**
 * Adapts FrwController to LicenseScreenController. Show, hide and reset forward directly, and
 * refreshTrial also shows the license screen.
 */
public final class LicenseCallbacks implements LicenseScreenController {
    private final FrwController mController;

    public LicenseCallbacks(FrwController controller) {
        mController = controller;
    }

    @Override
    public void showLicenseScreen() {
        mController.showLicenseScreen();
    }

    @Override
    public void hideLicenseScreen() {
        mController.hideLicenseScreen();
    }

    @Override
    public void resetTrial() {
        mController.resetTrial();
    }

    @Override
    public void refreshTrial() {
        mController.showLicenseScreen();
    }

    @Override
    public boolean isPremiumAvailable() {
        return true;
    }

    @Override
    public boolean isTrialEligible() {
        return true;
    }
}
