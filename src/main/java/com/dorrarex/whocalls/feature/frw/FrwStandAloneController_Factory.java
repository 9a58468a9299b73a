/*
 * Builds FrwStandAloneController instances from a ScreenRouter provider. get() resolves the router
 * on each call and constructs a new controller.
 */
package com.dorrarex.whocalls.feature.frw;

import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrwStandAloneController_Factory implements Factory<FrwStandAloneController> {
    private final Provider<ScreenRouter> screenRouterProvider;

    public FrwStandAloneController_Factory(Provider<ScreenRouter> screenRouterProvider2) {
        this.screenRouterProvider = screenRouterProvider2;
    }

    @Override
    public FrwStandAloneController get() {
        return newFrwStandAloneController(this.screenRouterProvider.get());
    }

    public static FrwStandAloneController_Factory create(Provider<ScreenRouter> screenRouterProvider2) {
        return new FrwStandAloneController_Factory(screenRouterProvider2);
    }

    /**
     * Lets a caller that already holds a ScreenRouter build a controller without a provider.
     */
    public static FrwStandAloneController newFrwStandAloneController(ScreenRouter screenRouter) {
        return new FrwStandAloneController(screenRouter);
    }
}
