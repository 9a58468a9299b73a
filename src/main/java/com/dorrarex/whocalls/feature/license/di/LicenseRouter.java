/*
 * Implements the license screen controller by forwarding each request to the wizard navigator, so
 * the license feature does not touch navigation itself; the two eligibility queries return false
 * unconditionally.
 */
package com.dorrarex.whocalls.feature.license.di;

import com.dorrarex.whocalls.feature.frw.FrwRouter;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController;

public final class LicenseRouter implements LicenseScreenController {
    private final FrwRouter navigator;

    public LicenseRouter(FrwRouter navigator) {
        this.navigator = navigator;
    }

    @Override
    public void showLicenseScreen() {
        // Outside the wizard there is no next step: the screen closes, back where the user came from.
        this.navigator.finish();
    }

    @Override
    public void hideLicenseScreen() {
        // Unlike showLicenseScreen and refreshTrial, which call finish, hiding uses goBack.
        this.navigator.goBack();
    }

    @Override
    public void resetTrial() {
        // Both true flags are passed straight to navigateTo, and the navigator decides what they
        // mean.
        this.navigator.navigateTo("screen.license.activation_code", true, true);
    }

    @Override
    public void refreshTrial() {
        this.navigator.finish();
    }

    @Override
    public boolean isTrialEligible() {
        // Constant false, whatever the license or trial state is.
        return false;
    }

    @Override
    public boolean isPremiumAvailable() {
        return false;
    }
}
