/*
 * Builds PurchaseInteractorImpl objects for Dagger from a StoreConnector, the LicenseManager,
 * Analytics, BillingResponseCodes and SettingsStorage. StoreConnector is an interface, so any
 * implementation bound to it, such as GoogleBillingInteractor, is what the purchase interactor
 * talks to. Each get() resolves all five providers and builds a new instance.
 */
package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.StoreConnector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseInteractorImpl_Factory implements Factory<PurchaseInteractorImpl> {
    /**
     * Supplies the store connection; the field name calls it a billing interactor.
     */
    private final Provider<StoreConnector> storeBillingInteractorProvider;

    private final Provider<LicenseManager> licenseManagerProvider;

    private final Provider<Analytics> analyticsProvider;

    /**
     * Supplies BillingResponseCodes, the type that BillingResponseMapper_Factory builds, under a
     * mapper name.
     */
    private final Provider<BillingResponseCodes> billingResponseMapperProvider;

    private final Provider<SettingsStorage> settingsStorageProvider;

    public PurchaseInteractorImpl_Factory(Provider<StoreConnector> storeBillingInteractorProvider,
                                          Provider<LicenseManager> licenseManagerProvider,
                                          Provider<Analytics> analyticsProvider,
                                          Provider<BillingResponseCodes> billingResponseMapperProvider,
                                          Provider<SettingsStorage> settingsStorageProvider) {
        this.storeBillingInteractorProvider = storeBillingInteractorProvider;
        this.licenseManagerProvider = licenseManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.billingResponseMapperProvider = billingResponseMapperProvider;
        this.settingsStorageProvider = settingsStorageProvider;
    }

    public static PurchaseInteractorImpl newInstance(StoreConnector storeBillingInteractor,
                                                     LicenseManager licenseManager, Analytics analytics,
                                                     BillingResponseCodes billingResponseMapper,
                                                     SettingsStorage settingsStorage) {
        // Parameter names follow the field names rather than the types; the types decide what each
        // argument is.
        return new PurchaseInteractorImpl(storeBillingInteractor, licenseManager, analytics, billingResponseMapper, settingsStorage);
    }

    public static PurchaseInteractorImpl_Factory create(
            Provider<StoreConnector> storeBillingInteractorProvider,
            Provider<LicenseManager> licenseManagerProvider, Provider<Analytics> analyticsProvider,
            Provider<BillingResponseCodes> billingResponseMapperProvider,
            Provider<SettingsStorage> settingsStorageProvider) {
        return new PurchaseInteractorImpl_Factory(storeBillingInteractorProvider, licenseManagerProvider,
                analyticsProvider, billingResponseMapperProvider, settingsStorageProvider);
    }

    @Override
    public PurchaseInteractorImpl get() {
        // Each call builds a new interactor, so interactors obtained here do not share instance
        // state.
        return newInstance(storeBillingInteractorProvider.get(), licenseManagerProvider.get(), analyticsProvider.get(), billingResponseMapperProvider.get(), settingsStorageProvider.get());
    }
}
