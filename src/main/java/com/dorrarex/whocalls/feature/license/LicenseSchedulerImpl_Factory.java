/*
 * Builds FirebaseLicenseScheduler objects for Dagger, the scheduler type behind the
 * LicenseSchedulerImpl name. It injects a JobDispatcher from the Firebase JobDispatcher library,
 * the LicenseRepository, Config and a TimeProvider. All four are resolved on every get() and
 * passed straight to a new scheduler.
 */
package com.dorrarex.whocalls.feature.license;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.license.interfaces.LicenseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseSchedulerImpl_Factory implements Factory<FirebaseLicenseScheduler> {
    /**
     * Supplies the dispatcher that the scheduler receives as its first constructor argument.
     */
    private final Provider<FirebaseJobDispatcher> firebaseJobDispatcherProvider;

    private final Provider<LicenseRepository> licenseRepositoryProvider;

    private final Provider<Config> configProvider;

    /**
     * This field lacks the Provider suffix the other fields use, but it is still a Provider and is
     * resolved on each get().
     */
    private final Provider<TimeProvider> timeProvider;

    public LicenseSchedulerImpl_Factory(
            Provider<FirebaseJobDispatcher> firebaseJobDispatcherProvider,
            Provider<LicenseRepository> licenseRepositoryProvider,
            Provider<Config> configProvider,
            Provider<TimeProvider> timeProvider) {
        this.firebaseJobDispatcherProvider = firebaseJobDispatcherProvider;
        this.licenseRepositoryProvider = licenseRepositoryProvider;
        this.configProvider = configProvider;
        this.timeProvider = timeProvider;
    }

    /**
     * Lets callers build a scheduler from ready objects. The parameter order is dispatcher,
     * repository, config, time.
     */
    public static FirebaseLicenseScheduler newInstance(
            FirebaseJobDispatcher firebaseJobDispatcher,
            LicenseRepository licenseRepository, Config config, TimeProvider timeProvider) {
        return new FirebaseLicenseScheduler(firebaseJobDispatcher, licenseRepository, config, timeProvider);
    }

    public static LicenseSchedulerImpl_Factory create(
            Provider<FirebaseJobDispatcher> firebaseJobDispatcherProvider,
            Provider<LicenseRepository> licenseRepositoryProvider, Provider<Config> configProvider,
            Provider<TimeProvider> timeProvider) {
        return new LicenseSchedulerImpl_Factory(firebaseJobDispatcherProvider, licenseRepositoryProvider, configProvider, timeProvider);
    }

    @Override
    public FirebaseLicenseScheduler get() {
        // Nothing is cached here: each call yields a scheduler with freshly resolved dependencies.
        return newInstance(firebaseJobDispatcherProvider.get(), licenseRepositoryProvider.get(), configProvider.get(), timeProvider.get());
    }
}
