/*
 * Supplies a FrwPhonePermissionFragment with seven dependencies from providers. The inherited
 * router and controller come first, through FrwBaseFragment_MembersInjector. Then come Analytics,
 * Platform, PermissionsRepository, PermissionChecker and SettingsStorage through this class's own
 * static helpers. Each helper does one field assignment, and injectMembers asks each provider for
 * one value per call.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments;

import com.dorrarex.whocalls.core.permissions.api.PermissionChecker;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.frw.Controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrwPhonePermissionFragment_MembersInjector
  implements MembersInjector<FrwPhonePermissionFragment>
{
  /**
   * Fields are set once, by the constructor, and read only in injectMembers.
   */
  private Provider<Analytics> analyticsProvider;
  private Provider<Controller> controllerProvider;
  private Provider<PermissionChecker> permissionCheckerProvider;
  private Provider<PermissionsRepository> permissionsRepoProvider;
  private Provider<Platform> platformProvider;
  private Provider<ScreenRouter> routerProvider;
  private Provider<SettingsStorage> settingsStorageProvider;
  
  /**
   * Parameters follow the alphabetical order of the fields. Callers must match each provider to
   * its typed slot, and the generic types enforce that at compile time.
   */
  public FrwPhonePermissionFragment_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Controller> controllerProvider,
      Provider<PermissionChecker> permissionCheckerProvider,
      Provider<PermissionsRepository> permissionsRepoProvider,
      Provider<Platform> platformProvider,
      Provider<ScreenRouter> routerProvider,
      Provider<SettingsStorage> settingsStorageProvider)
  {
    this.analyticsProvider = analyticsProvider;
    this.controllerProvider = controllerProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.permissionsRepoProvider = permissionsRepoProvider;
    this.platformProvider = platformProvider;
    this.routerProvider = routerProvider;
    this.settingsStorageProvider = settingsStorageProvider;
  }
  
  public static void injectAnalytics(FrwPhonePermissionFragment fragment, Analytics analytics)
  {
    fragment.analytics = analytics;
  }
  
  /**
   * The fragment field is named permissionsChecker, with an s, while the type is
   * PermissionChecker. This method name follows the field.
   */
  public static void injectPermissionsChecker(FrwPhonePermissionFragment fragment, PermissionChecker permissionChecker)
  {
    fragment.permissionsChecker = permissionChecker;
  }
  
  /**
   * Stores the repository directly. The same PermissionsRepository type is also injected into the
   * contacts permission fragment, but whether both get one instance depends on the provider's
   * binding.
   */
  public static void injectPermissionsRepo(FrwPhonePermissionFragment fragment, PermissionsRepository permissionsRepo)
  {
    fragment.permissionsRepo = permissionsRepo;
  }
  
  public static void injectPlatform(FrwPhonePermissionFragment fragment, Platform platform)
  {
    fragment.platform = platform;
  }
  
  public static void injectSettingsStorage(FrwPhonePermissionFragment fragment, SettingsStorage settingsStorage)
  {
    fragment.settingsStorage = settingsStorage;
  }
  
  @Override
  public void injectMembers(FrwPhonePermissionFragment fragment)
  {
    // Inherited router and controller are set first.
    FrwBaseFragment_MembersInjector.injectRouter(fragment, this.routerProvider.get());
    FrwBaseFragment_MembersInjector.injectController(fragment, this.controllerProvider.get());
    // Own fields follow in the order analytics, platform, repository, checker, settings storage.
    // This differs from the alphabetical field order, which only matters if a provider's get() has
    // side effects.
    injectAnalytics(fragment, this.analyticsProvider.get());
    injectPlatform(fragment, this.platformProvider.get());
    injectPermissionsRepo(fragment, this.permissionsRepoProvider.get());
    injectPermissionsChecker(fragment, this.permissionCheckerProvider.get());
    injectSettingsStorage(fragment, this.settingsStorageProvider.get());
  }
}
