/*
 * Dagger factory for the LicenseScreenController. get() resolves both candidate routers and a
 * Boolean flag, unboxes the flag and lets PurchaseModule.providePurchaseRouter pick one router.
 * Both routers are resolved on every call, even though only one is returned.
 */
package com.dorrarex.whocalls.feature.license.di;

import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseModule_ProvidePurchaseRouter$whocalls_kasperskyReleaseFactory implements Factory<LicenseScreenController> {
    private final PurchaseModule module;
    private final Provider<LicenseCallbacks> frwRouterProvider;
    /**
     * Supplies the LicenseRouter that is returned when the flag is true.
     */
    private final Provider<LicenseRouter> interactorProvider;
    /**
     * Edition flag. The unboxing in get() throws NullPointerException if this provider yields
     * null.
     */
    private final Provider<Boolean> booleanProvider;

    public PurchaseModule_ProvidePurchaseRouter$whocalls_kasperskyReleaseFactory(PurchaseModule module, Provider<LicenseCallbacks> frwRouterProvider, Provider<LicenseRouter> interactorProvider, Provider<Boolean> booleanProvider) {
        this.module = module;
        this.frwRouterProvider = frwRouterProvider;
        this.interactorProvider = interactorProvider;
        this.booleanProvider = booleanProvider;
    }

    public LicenseScreenController get() {
        return proxyProvidePurchaseRouter(this.module, (LicenseCallbacks) this.frwRouterProvider.get(), (LicenseRouter) this.interactorProvider.get(), ((Boolean) this.booleanProvider.get()).booleanValue());
    }

    public static PurchaseModule_ProvidePurchaseRouter$whocalls_kasperskyReleaseFactory create(PurchaseModule module, Provider<LicenseCallbacks> frwRouterProvider, Provider<LicenseRouter> interactorProvider, Provider<Boolean> booleanProvider) {
        return new PurchaseModule_ProvidePurchaseRouter$whocalls_kasperskyReleaseFactory(module, frwRouterProvider, interactorProvider, booleanProvider);
    }

    /**
     * Returns licenseRouter when ruEdition is true and frwRouter otherwise. Only the chosen router
     * is null-checked, so a null from the unselected provider passes without error.
     */
    public static LicenseScreenController proxyProvidePurchaseRouter(PurchaseModule instance, LicenseCallbacks frwRouter, LicenseRouter licenseRouter, boolean ruEdition) {
        LicenseScreenController controller = instance.providePurchaseRouter(frwRouter, licenseRouter, ruEdition);
        if (controller != null) {
            return controller;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
