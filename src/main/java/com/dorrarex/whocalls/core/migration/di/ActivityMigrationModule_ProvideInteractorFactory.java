/*
 * Dagger factory that turns the module's provideInteractor binding into a Factory for the
 * InAppMigrationsInteractor interface. get resolves the implementation provider and routes the
 * result through proxyProvideInteractor. The proxy calls the module method and throws an exception
 * if it returns null.
 */
package com.dorrarex.whocalls.core.migration.di;

import com.dorrarex.whocalls.core.migration.domain.InAppMigrationsInteractor;
import com.dorrarex.whocalls.core.migration.domain.InAppMigrationsInteractorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityMigrationModule_ProvideInteractorFactory implements Factory<InAppMigrationsInteractor> {
  private final ActivityMigrationModule module;

  private final Provider<InAppMigrationsInteractorImpl> implProvider;

  public ActivityMigrationModule_ProvideInteractorFactory(ActivityMigrationModule module,
      Provider<InAppMigrationsInteractorImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  /**
   * The module returns its argument unchanged, so the result is exactly what implProvider gives;
   * any scoping comes from that provider.
   */
  @Override
  public InAppMigrationsInteractor get() {
    return proxyProvideInteractor(module, implProvider.get());
  }

  public static ActivityMigrationModule_ProvideInteractorFactory create(
      ActivityMigrationModule module, Provider<InAppMigrationsInteractorImpl> implProvider) {
    return new ActivityMigrationModule_ProvideInteractorFactory(module, implProvider);
  }

  public static InAppMigrationsInteractor proxyProvideInteractor(ActivityMigrationModule instance,
      InAppMigrationsInteractorImpl impl) {
    return Preconditions.checkNotNull(instance.provideInteractor(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
