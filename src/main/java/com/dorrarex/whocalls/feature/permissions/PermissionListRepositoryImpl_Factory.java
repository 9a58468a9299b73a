/*
 * Dagger factory for PermissionListRepositoryImpl that holds one provider per constructor
 * dependency and builds a new repository from them on demand.
 */
package com.dorrarex.whocalls.feature.permissions;

import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.Availability;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionListRepositoryImpl_Factory implements Factory<PermissionListRepositoryImpl> {
  private final Provider<Platform> platformProvider;

  private final Provider<Availability> deviceProvider;

  private final Provider<SettingsStorage> settingsProvider;

  /**
   * Supplies the constructor's permissionsRepository argument despite its shorter name.
   */
  private final Provider<PermissionsRepository> repositoryProvider;

  public PermissionListRepositoryImpl_Factory(Provider<Platform> platformProvider,
      Provider<Availability> deviceProvider, Provider<SettingsStorage> settingsProvider,
      Provider<PermissionsRepository> repositoryProvider) {
    this.platformProvider = platformProvider;
    this.deviceProvider = deviceProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PermissionListRepositoryImpl get() {
    // Providers are read in constructor order (platform, device, settings, repository) on every
    // call. Nothing is cached here, so each get() returns a distinct repository.
    return newInstance(platformProvider.get(), deviceProvider.get(), settingsProvider.get(), repositoryProvider.get());
  }

  public static PermissionListRepositoryImpl_Factory create(Provider<Platform> platformProvider,
      Provider<Availability> deviceProvider, Provider<SettingsStorage> settingsProvider,
      Provider<PermissionsRepository> repositoryProvider) {
    // create only stores the providers, and no dependency is resolved until get() runs.
    return new PermissionListRepositoryImpl_Factory(platformProvider, deviceProvider, settingsProvider, repositoryProvider);
  }

  /**
   * Constructs the repository directly without providers, passing the arguments in the order the
   * constructor takes them.
   */
  public static PermissionListRepositoryImpl newInstance(Platform platform, Availability device,
      SettingsStorage settings, PermissionsRepository repository) {
    return new PermissionListRepositoryImpl(platform, device, settings, repository);
  }
}
