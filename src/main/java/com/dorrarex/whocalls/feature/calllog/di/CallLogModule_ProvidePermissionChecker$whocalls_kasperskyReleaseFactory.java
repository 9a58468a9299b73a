/*
 * Wraps the module's permission-checker method as a Dagger Factory. On each call, get takes a
 * repository from its provider and passes it, with the module, to the static helper, which refuses
 * a null result.
 */
package com.dorrarex.whocalls.feature.calllog.di;

import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CallLogModule_ProvidePermissionChecker$whocalls_kasperskyReleaseFactory implements Factory<PermissionChecker> {
  private final CallLogModule module;

  private final Provider<PermissionsRepository> repositoryProvider;

  public CallLogModule_ProvidePermissionChecker$whocalls_kasperskyReleaseFactory(
      CallLogModule module, Provider<PermissionsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PermissionChecker get() {
    // The repository is fetched on every get, so the provider's own scoping decides whether
    // instances are shared.
    return providePermissionChecker(module, repositoryProvider.get());
  }

  public static PermissionChecker providePermissionChecker(
      CallLogModule instance, PermissionsRepository repository) {
    PermissionChecker checker = instance.providePermissionChecker(repository);
    // Throws NullPointerException with this message if the module returns null, so null never
    // reaches an injection site.
    Preconditions.checkNotNull(checker, "Cannot return null from a non-@Nullable @Provides method");
    return checker;
  }

  /**
   * Only stores the arguments; nothing is built until get is called.
   */
  public static CallLogModule_ProvidePermissionChecker$whocalls_kasperskyReleaseFactory create(
      CallLogModule module, Provider<PermissionsRepository> repositoryProvider) {
    return new CallLogModule_ProvidePermissionChecker$whocalls_kasperskyReleaseFactory(module, repositoryProvider);
  }
}
