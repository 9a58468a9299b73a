/*
 * Implements the Controller callbacks with a single outcome. The controller keeps no record of
 * which step reported, so it cannot vary its response by step or by the order of calls.
 */
package com.dorrarex.whocalls.feature.permissions;

import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.frw.Controller;

/**
 * Every completion callback, whatever the step, only calls router.navigateBack(), so no step moves on to
 * another.
 */
public final class PermissionsFrwController implements Controller {
    private final Router router;

    public PermissionsFrwController(Router router) {
        this.router = router;
    }

    /**
     * Every callback delegates here, so changing what completion does means editing only this
     * method.
     */
    private final void navigateBack() {
        router.navigateBack();
    }

    @Override
    public void onWelcomeCompleted() {
        navigateBack();
    }

    @Override
    public void onAgreementsCompleted() {
        navigateBack();
    }

    @Override
    public void onPermissionsCompleted() {
        navigateBack();
    }

    @Override
    public void onOverlayCompleted() {
        navigateBack();
    }

    @Override
    public void onBatteryOptimizationCompleted() {
        navigateBack();
    }

    @Override
    public void onContactsCompleted() {
        navigateBack();
    }

    @Override
    public void onCallScreeningCompleted() {
        navigateBack();
    }

    @Override
    public void onLicenseCompleted() {
        navigateBack();
    }

    @Override
    public void onFinished() {
        navigateBack();
    }

    @Override
    public void goBack() {
        // The back action ends the same way as the completion callbacks, so nothing here tells a
        // finished step from an abandoned one.
        navigateBack();
    }
}
