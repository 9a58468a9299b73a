/*
 * Supplies a PermissionChecker through Dagger's Factory interface. get takes the activity and the
 * repository from their providers and passes them to
 * PermissionCheckerModule.bindPermissionChecker. That method wraps the activity's support
 * FragmentManager and the repository in a new PermissionCheckerImpl.
 */
package com.dorrarex.whocalls.feature.frw.di;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PermissionCheckerModule_BindPermissionCheckerFactory implements Factory<PermissionChecker> {
  private final PermissionCheckerModule module;

  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PermissionsRepository> repositoryProvider;

  public PermissionCheckerModule_BindPermissionCheckerFactory(
      PermissionCheckerModule module,
      Provider<AppCompatActivity> activityProvider,
      Provider<PermissionsRepository> repositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PermissionChecker get() {
    // Every call reads the activity provider again and builds a new PermissionCheckerImpl, so the
    // checker uses whatever activity the provider returns at that moment.
    return bindPermissionChecker(module, activityProvider.get(), repositoryProvider.get());
  }

  public static PermissionChecker bindPermissionChecker(
      PermissionCheckerModule instance,
      AppCompatActivity activity,
      PermissionsRepository repository) {
    // A null result is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.bindPermissionChecker(activity, repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PermissionCheckerModule_BindPermissionCheckerFactory create(
      PermissionCheckerModule module,
      Provider<AppCompatActivity> activityProvider,
      Provider<PermissionsRepository> repositoryProvider) {
    return new PermissionCheckerModule_BindPermissionCheckerFactory(
        module, activityProvider, repositoryProvider);
  }
}
