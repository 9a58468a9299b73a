/*
 * Dagger factory that builds a LicenseManagerImpl through LicenseModule.provideLicenseManagerImpl.
 * It holds one Provider per dependency, and get() resolves each of them in turn. The exception is
 * the application status receiver, which is wrapped with DoubleCheck.lazy, so its EventSource is
 * obtained only when the manager first asks for it and is then reused. The constructor and
 * create() only store the module and providers. proxyProvideLicenseManagerImpl is the static step
 * that calls the module and checks its result.
 */
package com.dorrarex.whocalls.feature.license.di;

import android.content.Context;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.receivers.EventSource;
import com.dorrarex.whocalls.feature.license.LicenseManagerImpl;
import com.dorrarex.whocalls.feature.license.LicenseScheduler;
import com.dorrarex.whocalls.feature.license.broadcast.PremiumBroadcastSender;
import com.dorrarex.whocalls.feature.license.interfaces.AnalyticsDataInteractor;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseCustomizer;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRepository;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseStateInteractor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import kotlin.Unit;

public final class LicenseModule_ProvideLicenseManagerImplFactory implements Factory<LicenseManagerImpl> {
    /**
     * Instance whose provideLicenseManagerImpl does the actual construction; the factory only
     * gathers its arguments.
     */
    private final LicenseModule module;
    private final Provider<LicenseStateInteractor> stateInteractorProvider;
    private final Provider<LicenseRepository> repositoryProvider;
    private final Provider<LicenseScheduler> schedulerProvider;
    private final Provider<LicenseCustomizer> customizerProvider;
    private final Provider<PremiumBroadcastSender> senderProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Config> configProvider;
    /**
     * Kept as a Provider rather than resolved eagerly. get() turns it into a Lazy, so building the
     * manager does not build the receiver.
     */
    private final Provider<EventSource<Unit>> receiverProvider;
    private final Provider<AnalyticsDataInteractor> analyticsInteractorProvider;
    /**
     * Supplies the Scheduler passed through as the manager's main scheduler.
     */
    private final Provider<Scheduler> mainSchedulerProvider;

    public LicenseModule_ProvideLicenseManagerImplFactory(LicenseModule module, Provider<LicenseStateInteractor> stateInteractorProvider, Provider<LicenseRepository> repositoryProvider, Provider<LicenseScheduler> schedulerProvider, Provider<LicenseCustomizer> customizerProvider, Provider<PremiumBroadcastSender> senderProvider, Provider<Context> contextProvider, Provider<Config> configProvider, Provider<EventSource<Unit>> receiverProvider, Provider<AnalyticsDataInteractor> analyticsInteractorProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.stateInteractorProvider = stateInteractorProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.customizerProvider = customizerProvider;
        this.senderProvider = senderProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.receiverProvider = receiverProvider;
        this.analyticsInteractorProvider = analyticsInteractorProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    /**
     * Each call resolves every eager provider again and wraps a fresh Lazy, so the factory itself
     * caches nothing. Whether the result behaves as a single instance depends on the providers it
     * was given. The argument order follows the module method, not the manager constructor, which
     * the module reorders.
     */
    public LicenseManagerImpl get() {
        return proxyProvideLicenseManagerImpl(this.module, (LicenseStateInteractor) this.stateInteractorProvider.get(), (LicenseRepository) this.repositoryProvider.get(), (LicenseScheduler) this.schedulerProvider.get(), (LicenseCustomizer) this.customizerProvider.get(), (PremiumBroadcastSender) this.senderProvider.get(), (Context) this.contextProvider.get(), (Config) this.configProvider.get(), DoubleCheck.lazy(this.receiverProvider), (AnalyticsDataInteractor) this.analyticsInteractorProvider.get(), (Scheduler) this.mainSchedulerProvider.get());
    }

    public static LicenseModule_ProvideLicenseManagerImplFactory create(LicenseModule module, Provider<LicenseStateInteractor> stateInteractorProvider, Provider<LicenseRepository> repositoryProvider, Provider<LicenseScheduler> schedulerProvider, Provider<LicenseCustomizer> customizerProvider, Provider<PremiumBroadcastSender> senderProvider, Provider<Context> contextProvider, Provider<Config> configProvider, Provider<EventSource<Unit>> receiverProvider, Provider<AnalyticsDataInteractor> analyticsInteractorProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new LicenseModule_ProvideLicenseManagerImplFactory(module, stateInteractorProvider, repositoryProvider, schedulerProvider, customizerProvider, senderProvider, contextProvider, configProvider, receiverProvider, analyticsInteractorProvider, mainSchedulerProvider);
    }

    /**
     * Throws NullPointerException if the module returns null. The module shown always returns a
     * new LicenseManagerImpl, so this check does not fire with it.
     */
    public static LicenseManagerImpl proxyProvideLicenseManagerImpl(LicenseModule instance, LicenseStateInteractor licenseStateInteractor, LicenseRepository licenseRepository, LicenseScheduler licenseScheduler, LicenseCustomizer licenseCustomizer, PremiumBroadcastSender premiumBroadcastSender, Context context, Config config, Lazy<EventSource<Unit>> applicationStatusReceiverLazy, AnalyticsDataInteractor analyticsDataInteractor, Scheduler mainScheduler) {
        LicenseManagerImpl impl = instance.provideLicenseManagerImpl(licenseStateInteractor, licenseRepository, licenseScheduler, licenseCustomizer, premiumBroadcastSender, context, config, applicationStatusReceiverLazy, analyticsDataInteractor, mainScheduler);
        if (impl != null) {
            return impl;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
}
