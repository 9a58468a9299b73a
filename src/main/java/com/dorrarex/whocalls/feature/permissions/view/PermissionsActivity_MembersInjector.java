/*
 * Fills a PermissionsActivity's router and permission list repository fields. injectMembers takes
 * one value from each provider and writes it through the matching static setter, which can also be
 * called directly.
 */
package com.dorrarex.whocalls.feature.permissions.view;

import com.dorrarex.whocalls.core.platform.navigation.Router;
import com.dorrarex.whocalls.feature.permissions.PermissionListRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionsActivity_MembersInjector implements MembersInjector<PermissionsActivity> {
  private Provider<Router> routerProvider;

  private Provider<PermissionListRepository> permissionListRepositoryProvider;

  public PermissionsActivity_MembersInjector(
      Provider<Router> routerProvider,
      Provider<PermissionListRepository> permissionListRepositoryProvider) {
    this.routerProvider = routerProvider;
    this.permissionListRepositoryProvider = permissionListRepositoryProvider;
  }

  @Override
  public void injectMembers(PermissionsActivity instance) {
    // The router is written first, then the repository. Nothing here checks for null, so a
    // provider that returns null leaves the field null. If the router provider throws, the
    // repository field is not touched.
    injectRouter(instance, routerProvider.get());
    injectPermissionsRepository(instance, permissionListRepositoryProvider.get());
  }

  public static void injectRouter(PermissionsActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectPermissionsRepository(PermissionsActivity instance,
      PermissionListRepository permissionListRepository) {
    instance.permissionListRepository = permissionListRepository;
  }
}
