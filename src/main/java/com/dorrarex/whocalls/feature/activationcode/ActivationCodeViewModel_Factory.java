/*
 * Dagger factory that builds an ActivationCodeViewModel from eight providers, resolving every
 * provider on each get(), so each call returns a new view model. create() wraps the providers, and
 * newInstance() takes values that are already resolved.
 */
package com.dorrarex.whocalls.feature.activationcode;

import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.customization.purchasing.PurchaseInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseManager;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseScreenController;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ActivationCodeViewModel_Factory implements Factory<ActivationCodeViewModel> {
    private final Provider<LicenseManager> licenseManagerProvider;
    private final Provider<MailClient> mailClientProvider;
    private final Provider<LicenseScreenController> licenseScreenControllerProvider;
    private final Provider<PurchaseInteractor> purchaseInteractorProvider;
    /**
     * Both scheduler providers have the Scheduler type, so only their position in the constructor
     * and in create() tells the work and UI schedulers apart; swapping the arguments still
     * compiles.
     */
    private final Provider<Scheduler> workSchedulerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;
    private final Provider<TimeProvider> timeProvider;
    private final Provider<Analytics> analyticsProvider;

    /**
     * Only stores the providers; nothing is resolved until get(), so creating the factory builds
     * no dependencies.
     */
    public ActivationCodeViewModel_Factory(Provider<LicenseManager> licenseManagerProvider, Provider<MailClient> mailClientProvider, Provider<LicenseScreenController> licenseScreenControllerProvider, Provider<PurchaseInteractor> purchaseInteractorProvider, Provider<Scheduler> workSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<TimeProvider> timeProvider, Provider<Analytics> analyticsProvider) {
        this.licenseManagerProvider = licenseManagerProvider;
        this.mailClientProvider = mailClientProvider;
        this.licenseScreenControllerProvider = licenseScreenControllerProvider;
        this.purchaseInteractorProvider = purchaseInteractorProvider;
        this.workSchedulerProvider = workSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.timeProvider = timeProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Takes dependencies that are already resolved, so a caller holding instances can build a view
     * model without providers.
     */
    public static ActivationCodeViewModel newInstance(LicenseManager licenseManager, MailClient mailClient, LicenseScreenController licenseScreenController, PurchaseInteractor purchaseInteractor, Scheduler workScheduler, Scheduler uiScheduler, TimeProvider timeProvider, Analytics analytics) {
        return new ActivationCodeViewModel(licenseManager, mailClient, licenseScreenController, purchaseInteractor, uiScheduler, workScheduler, timeProvider, analytics);
    }

    @Override
    public ActivationCodeViewModel get() {
        // Each provider is read once per call. A scoped provider returns its shared instance,
        // while an unscoped one builds a new dependency for every view model.
        return newInstance(this.licenseManagerProvider.get(), this.mailClientProvider.get(), this.licenseScreenControllerProvider.get(), this.purchaseInteractorProvider.get(), this.workSchedulerProvider.get(), this.uiSchedulerProvider.get(), this.timeProvider.get(), this.analyticsProvider.get());
    }

    public static ActivationCodeViewModel_Factory create(Provider<LicenseManager> licenseManagerProvider, Provider<MailClient> mailClientProvider, Provider<LicenseScreenController> licenseScreenControllerProvider, Provider<PurchaseInteractor> purchaseInteractorProvider, Provider<Scheduler> workSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<TimeProvider> timeProvider, Provider<Analytics> analyticsProvider) {
        // Builds the same factory as the constructor, as a static entry point alongside
        // newInstance.
        return new ActivationCodeViewModel_Factory(licenseManagerProvider, mailClientProvider, licenseScreenControllerProvider, purchaseInteractorProvider, workSchedulerProvider, uiSchedulerProvider, timeProvider, analyticsProvider);
    }
}
