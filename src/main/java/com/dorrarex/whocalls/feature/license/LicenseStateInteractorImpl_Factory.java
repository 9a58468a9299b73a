/*
 * Builds DefaultLicenseStateInteractor objects for Dagger from seven dependencies: a
 * TokenExchanger, a LicenseTicketProvider, the LicenseRepository, Config, a LicenseResultFactory,
 * Analytics and an RxJava Scheduler. Several provider fields have names that differ from their
 * types, so the type, not the name, tells which dependency each one supplies. Every get() resolves
 * all seven providers and constructs a new interactor.
 */
package com.dorrarex.whocalls.feature.license;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRepository;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseResultFactory;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseTicketProvider;
import com.dorrarex.whocalls.feature.license.interfaces.TokenExchanger;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class LicenseStateInteractorImpl_Factory implements Factory<DefaultLicenseStateInteractor> {
    /**
     * Supplies the TokenExchanger, the first constructor argument, even though the name speaks of
     * an event source.
     */
    private final Provider<TokenExchanger> licenseEventSourceProvider;

    /**
     * Supplies the LicenseTicketProvider, passed second; the name speaks of an update source.
     */
    private final Provider<LicenseTicketProvider> licenseUpdateSourceProvider;

    private final Provider<LicenseRepository> licenseRepositoryProvider;

    private final Provider<Config> configProvider;

    /**
     * Supplies the LicenseResultFactory; the name refers to a state provider.
     */
    private final Provider<LicenseResultFactory> licenseStateProviderProvider;

    private final Provider<Analytics> analyticsProvider;

    /**
     * Supplies the RxJava Scheduler handed to the interactor, passed last.
     */
    private final Provider<Scheduler> schedulerProvider;

    public LicenseStateInteractorImpl_Factory(Provider<TokenExchanger> licenseEventSourceProvider,
                                            Provider<LicenseTicketProvider> licenseUpdateSourceProvider,
                                            Provider<LicenseRepository> licenseRepositoryProvider,
                                            Provider<Config> configProvider,
                                            Provider<LicenseResultFactory> licenseStateProviderProvider,
                                            Provider<Analytics> analyticsProvider,
                                            Provider<Scheduler> schedulerProvider) {
        this.licenseEventSourceProvider = licenseEventSourceProvider;
        this.licenseUpdateSourceProvider = licenseUpdateSourceProvider;
        this.licenseRepositoryProvider = licenseRepositoryProvider;
        this.configProvider = configProvider;
        this.licenseStateProviderProvider = licenseStateProviderProvider;
        this.analyticsProvider = analyticsProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static DefaultLicenseStateInteractor newInstance(
            TokenExchanger tokenExchanger, LicenseTicketProvider licenseTicketProvider,
            LicenseRepository licenseRepository, Config config,
            LicenseResultFactory licenseResultFactory, Analytics analytics, Scheduler scheduler) {
        // Every parameter has a distinct type, so a wrong argument order fails to compile instead
        // of passing the wrong object.
        return new DefaultLicenseStateInteractor(tokenExchanger, licenseTicketProvider, licenseRepository, config, licenseResultFactory, analytics, scheduler);
    }

    public static LicenseStateInteractorImpl_Factory create(
            Provider<TokenExchanger> licenseEventSourceProvider,
            Provider<LicenseTicketProvider> licenseUpdateSourceProvider,
            Provider<LicenseRepository> licenseRepositoryProvider, Provider<Config> configProvider,
            Provider<LicenseResultFactory> licenseStateProviderProvider,
            Provider<Analytics> analyticsProvider, Provider<Scheduler> schedulerProvider) {
        return new LicenseStateInteractorImpl_Factory(licenseEventSourceProvider, licenseUpdateSourceProvider, licenseRepositoryProvider, configProvider, licenseStateProviderProvider, analyticsProvider, schedulerProvider);
    }

    @Override
    public DefaultLicenseStateInteractor get() {
        // Resolution follows the constructor order: exchanger, ticket provider, repository,
        // config, result factory, analytics, scheduler.
        return newInstance(licenseEventSourceProvider.get(), licenseUpdateSourceProvider.get(), licenseRepositoryProvider.get(), configProvider.get(), licenseStateProviderProvider.get(), analyticsProvider.get(), schedulerProvider.get());
    }
}
