/*
 * Dagger factory that exposes FeatureFlagsModule's provider method as a Provider of
 * FeatureFlagsRepository. It holds the module instance and providers for both concrete
 * repositories. Each get() resolves both of them, even though the module returns only one, and
 * passes them to the static proxy. The proxy calls the module method and rejects a null result.
 */
package com.dorrarex.whocalls.core.featureflags.di;

import com.dorrarex.whocalls.core.featureflags.DebugFeatureFlagsRepositoryImpl;
import com.dorrarex.whocalls.core.featureflags.FeatureFlagsRepository;
import com.dorrarex.whocalls.core.featureflags.ReleaseFeatureFlagsRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory implements Factory<FeatureFlagsRepository> {
  private final FeatureFlagsModule module;

  private final Provider<DebugFeatureFlagsRepositoryImpl> debugRepositoryProvider;

  private final Provider<ReleaseFeatureFlagsRepositoryImpl> releaseRepositoryProvider;

  public FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory(FeatureFlagsModule module,
      Provider<DebugFeatureFlagsRepositoryImpl> debugRepositoryProvider,
      Provider<ReleaseFeatureFlagsRepositoryImpl> releaseRepositoryProvider) {
    this.module = module;
    this.debugRepositoryProvider = debugRepositoryProvider;
    this.releaseRepositoryProvider = releaseRepositoryProvider;
  }

  @Override
  public FeatureFlagsRepository get() {
    // Both providers run on every call, so the debug repository and its storage are built here
    // whichever repository the module returns.
    return proxyProvideFeatureFlagRepository(module, debugRepositoryProvider.get(), releaseRepositoryProvider.get());
  }

  public static FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory create(FeatureFlagsModule module,
      Provider<DebugFeatureFlagsRepositoryImpl> debugRepositoryProvider,
      Provider<ReleaseFeatureFlagsRepositoryImpl> releaseRepositoryProvider) {
    return new FeatureFlagsModule_ProvideFeatureFlagRepositoryFactory(module, debugRepositoryProvider, releaseRepositoryProvider);
  }

  /**
   * Proxies {@link FeatureFlagsModule#provideFeatureFlagRepository(
   * DebugFeatureFlagsRepositoryImpl, ReleaseFeatureFlagsRepositoryImpl)}.
   */
  public static FeatureFlagsRepository proxyProvideFeatureFlagRepository(FeatureFlagsModule module,
      DebugFeatureFlagsRepositoryImpl debugRepository,
      ReleaseFeatureFlagsRepositoryImpl releaseRepository) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null, because that method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideFeatureFlagRepository(debugRepository, releaseRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
