/*
 * Supplies an EulaManager by getting an EulaManagerImpl from its provider and passing it through
 * the module's bind method on each get. The static proxy adds a null check on the module's result.
 */
package com.dorrarex.whocalls.feature.eula.di;

import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.eula.EulaManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EulaManagerModule_BindEulaManagerFactory implements Factory<EulaManager> {
  private final EulaManagerModule module;

  private final Provider<EulaManagerImpl> implProvider;

  public EulaManagerModule_BindEulaManagerFactory(EulaManagerModule module,
      Provider<EulaManagerImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static EulaManager proxyBindEulaManager(EulaManagerModule instance,
      EulaManagerImpl impl) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the bind
    // method returns null, and otherwise returns the value as is.
    return Preconditions.checkNotNull(instance.bindEulaManager(impl), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EulaManagerModule_BindEulaManagerFactory create(EulaManagerModule module,
      Provider<EulaManagerImpl> implProvider) {
    return new EulaManagerModule_BindEulaManagerFactory(module, implProvider);
  }

  @Override
  public EulaManager get() {
    // Calls the provider on every get, so instance sharing depends on how implProvider is scoped.
    return proxyBindEulaManager(module, implProvider.get());
  }
}
