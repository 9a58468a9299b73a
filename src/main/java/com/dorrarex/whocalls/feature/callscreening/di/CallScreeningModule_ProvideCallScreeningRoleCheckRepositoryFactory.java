/*
 * Dagger factory for CallScreeningModule's repository method. get() fetches a Config from its
 * provider and calls proxyProvideRoleCheckRepository, which delegates to the module instance. The
 * module object is held directly, not through a provider, so every repository comes from the same
 * module.
 */
package com.dorrarex.whocalls.feature.callscreening.di;

import com.dorrarex.whocalls.core.platform.Config;
import com.dorrarex.whocalls.feature.callscreening.data.RoleCheckRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallScreeningModule_ProvideCallScreeningRoleCheckRepositoryFactory implements Factory<RoleCheckRepository> {
  private final CallScreeningModule module;

  private final Provider<Config> configProvider;

  public CallScreeningModule_ProvideCallScreeningRoleCheckRepositoryFactory(
      CallScreeningModule module, Provider<Config> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public RoleCheckRepository get() {
    return proxyProvideRoleCheckRepository(module, configProvider.get());
  }

  public static CallScreeningModule_ProvideCallScreeningRoleCheckRepositoryFactory create(
      CallScreeningModule module, Provider<Config> configProvider) {
    return new CallScreeningModule_ProvideCallScreeningRoleCheckRepositoryFactory(module, configProvider);
  }

  public static RoleCheckRepository proxyProvideRoleCheckRepository(CallScreeningModule instance,
      Config config) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers never receive a null repository.
    return Preconditions.checkNotNull(instance.createRoleCheckRepository(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
