package com.dorrarex.whocalls.feature.frw;

import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;

/**
 * Used when the FRW runs as a standalone flow. Every navigation request closes the current screen
 * rather than moving to the requested one.
 */
public final class FrwStandAloneController implements Controller {
    private final ScreenRouter screenRouter;

    public FrwStandAloneController(ScreenRouter screenRouter) {
        this.screenRouter = screenRouter;
    }

    @Override
    public void openMainScreen() {
        screenRouter.finish();
    }

    @Override
    public void openPermissions() {
        screenRouter.finish();
    }

    @Override
    public void openEula() {
        screenRouter.finish();
    }

    @Override
    public void openSettings() {
        screenRouter.finish();
    }

    @Override
    public void openAnalytics() {
        screenRouter.finish();
    }

    @Override
    public void openReferral() {
        screenRouter.finish();
    }

    @Override
    public void openIncompatibleApps() {
        screenRouter.finish();
    }

    @Override
    public void openFeatureFlags() {
        screenRouter.finish();
    }

    @Override
    public void openOnboardingDone() {
        screenRouter.finish();
    }

    /**
     * This is the only method that moves forward to another screen. It passes the screen id to the
     * router unchanged.
     */
    public final void openScreen(String screenId) {
        screenRouter.navigateTo(screenId, false, false);
    }
}
