/*
 * Dagger factory for the license ViewModel. get() resolves the CustomizationConfig and both
 * candidate view models, then lets PurchaseProviderModule.provideLicenseViewModel return one of
 * them by vendor. Because both providers are read before the choice, the cost of obtaining the
 * unused view model is paid on every call.
 */
package com.dorrarex.whocalls.feature.license.di;

import androidx.lifecycle.ViewModel;

import com.dorrarex.whocalls.core.platform.CustomizationConfig;
import com.dorrarex.whocalls.feature.license.presentation.InAppLicenseViewModel;
import com.dorrarex.whocalls.feature.license.presentation.MtsLicenseViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseProviderModule_ProvideLicenseViewModelFactory implements Factory<ViewModel> {
    private final PurchaseProviderModule module;
    private final Provider<CustomizationConfig> configProvider;
    private final Provider<InAppLicenseViewModel> inAppViewModelProvider;
    private final Provider<MtsLicenseViewModel> mtsViewModelProvider;

    public PurchaseProviderModule_ProvideLicenseViewModelFactory(PurchaseProviderModule module, Provider<CustomizationConfig> configProvider, Provider<InAppLicenseViewModel> inAppViewModelProvider, Provider<MtsLicenseViewModel> mtsViewModelProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.inAppViewModelProvider = inAppViewModelProvider;
        this.mtsViewModelProvider = mtsViewModelProvider;
    }

    public ViewModel get() {
        // A vendor outside the two handled cases surfaces here as a NoWhenBranchMatchedException
        // thrown from the module, not as a null result.
        return proxyProvideLicenseViewModel(this.module, (CustomizationConfig) this.configProvider.get(), (InAppLicenseViewModel) this.inAppViewModelProvider.get(), (MtsLicenseViewModel) this.mtsViewModelProvider.get());
    }

    public static PurchaseProviderModule_ProvideLicenseViewModelFactory create(PurchaseProviderModule module, Provider<CustomizationConfig> configProvider, Provider<InAppLicenseViewModel> inAppViewModelProvider, Provider<MtsLicenseViewModel> mtsViewModelProvider) {
        return new PurchaseProviderModule_ProvideLicenseViewModelFactory(module, configProvider, inAppViewModelProvider, mtsViewModelProvider);
    }

    /**
     * Static step that calls the module and rejects a null view model with a NullPointerException.
     * The chosen view model comes straight from its provider, so a null from that provider is what
     * would trigger the check.
     */
    public static ViewModel proxyProvideLicenseViewModel(PurchaseProviderModule instance, CustomizationConfig customizationConfig, InAppLicenseViewModel inAppViewModel, MtsLicenseViewModel mtsLicenseViewModel) {
        ViewModel viewModel = instance.provideLicenseViewModel(customizationConfig, inAppViewModel, mtsLicenseViewModel);
        if (viewModel != null) {
            return viewModel;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
