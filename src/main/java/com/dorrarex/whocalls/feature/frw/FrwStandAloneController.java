/*
 * Implements the FRW Controller for a single screen opened on its own: every completion callback,
 * onFinished and goBack end the flow by calling screenRouter.finish(), rather than moving on to a
 * next step. The only navigation it performs is through openScreen.
 */
package com.dorrarex.whocalls.feature.frw;

import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;

public final class FrwStandAloneController implements Controller {
    private final ScreenRouter screenRouter;

    public FrwStandAloneController(ScreenRouter screenRouter) {
        this.screenRouter = screenRouter;
    }

    @Override
    public void onWelcomeCompleted() {
        screenRouter.finish();
    }

    @Override
    public void onAgreementsCompleted() {
        screenRouter.finish();
    }

    @Override
    public void onPermissionsCompleted() {
        screenRouter.finish();
    }

    @Override
    public void onOverlayCompleted() {
        screenRouter.finish();
    }

    @Override
    public void onBatteryOptimizationCompleted() {
        screenRouter.finish();
    }

    @Override
    public void onContactsCompleted() {
        screenRouter.finish();
    }

    @Override
    public void onCallScreeningCompleted() {
        screenRouter.finish();
    }

    @Override
    public void onLicenseCompleted() {
        screenRouter.finish();
    }

    @Override
    public void onFinished() {
        screenRouter.finish();
    }

    @Override
    public void goBack() {
        screenRouter.finish();
    }

    /**
     * Navigates to the given screen id, always passing false for both of navigateTo's flags.
     */
    public final void openScreen(String screenId) {
        screenRouter.navigateTo(screenId, false, false);
    }
}
