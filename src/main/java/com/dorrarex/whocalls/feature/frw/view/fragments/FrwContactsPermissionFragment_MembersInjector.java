/*
 * Supplies a FrwContactsPermissionFragment with seven dependencies from providers. injectMembers
 * first sets the inherited router and controller through FrwBaseFragment_MembersInjector. It then
 * sets Analytics, Platform, SettingsStorage, PermissionsRepository and FeatureFlagsConfig through
 * this class's static helpers, each of which assigns one fragment field. The providers are only
 * read inside injectMembers, one get() apiece per call.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.permissions.repository.PermissionsRepository;
import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.frw.Controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrwContactsPermissionFragment_MembersInjector
  implements MembersInjector<FrwContactsPermissionFragment>
{
  /**
   * Fields are not final and are assigned once, in the constructor. Each one feeds exactly one
   * fragment field.
   */
  private Provider<Analytics> analyticsProvider;
  private Provider<Controller> controllerProvider;
  private Provider<FeatureFlagsConfig> featureFlagsConfigProvider;
  private Provider<PermissionsRepository> permissionsRepoProvider;
  private Provider<Platform> platformProvider;
  private Provider<ScreenRouter> routerProvider;
  private Provider<SettingsStorage> settingsStorageProvider;
  
  /**
   * Same alphabetical parameter order as the field list. The routerProvider and controllerProvider
   * slots serve the base-class fields rather than this fragment's own.
   */
  public FrwContactsPermissionFragment_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Controller> controllerProvider,
      Provider<FeatureFlagsConfig> featureFlagsConfigProvider,
      Provider<PermissionsRepository> permissionsRepoProvider,
      Provider<Platform> platformProvider,
      Provider<ScreenRouter> routerProvider,
      Provider<SettingsStorage> settingsStorageProvider)
  {
    this.analyticsProvider = analyticsProvider;
    this.controllerProvider = controllerProvider;
    this.featureFlagsConfigProvider = featureFlagsConfigProvider;
    this.permissionsRepoProvider = permissionsRepoProvider;
    this.platformProvider = platformProvider;
    this.routerProvider = routerProvider;
    this.settingsStorageProvider = settingsStorageProvider;
  }
  
  public static void injectAnalytics(FrwContactsPermissionFragment fragment, Analytics analytics)
  {
    fragment.analytics = analytics;
  }
  
  public static void injectFeatureFlagsConfig(FrwContactsPermissionFragment fragment, FeatureFlagsConfig featureFlagsConfig)
  {
    fragment.featureFlagsConfig = featureFlagsConfig;
  }
  
  /**
   * The parameter is named permissionsRepository, but it lands in the fragment's permissionsRepo
   * field, which is the name the injector method and provider use.
   */
  public static void injectPermissionsRepo(FrwContactsPermissionFragment fragment, PermissionsRepository permissionsRepository)
  {
    fragment.permissionsRepo = permissionsRepository;
  }
  
  public static void injectPlatform(FrwContactsPermissionFragment fragment, Platform platform)
  {
    fragment.platform = platform;
  }
  
  public static void injectSettingsStorage(FrwContactsPermissionFragment fragment, SettingsStorage settingsStorage)
  {
    fragment.settingsStorage = settingsStorage;
  }
  
  @Override
  public void injectMembers(FrwContactsPermissionFragment fragment)
  {
    // Inherited fields are set first, through the base injector's helpers rather than a second
    // injector instance.
    FrwBaseFragment_MembersInjector.injectRouter(fragment, this.routerProvider.get());
    FrwBaseFragment_MembersInjector.injectController(fragment, this.controllerProvider.get());
    // Remaining fields are set in this order, which differs from the field and constructor order.
    // A provider with side effects in get() sees analytics resolved before platform, settings
    // storage, repository and feature flags.
    injectAnalytics(fragment, this.analyticsProvider.get());
    injectPlatform(fragment, this.platformProvider.get());
    injectSettingsStorage(fragment, this.settingsStorageProvider.get());
    injectPermissionsRepo(fragment, this.permissionsRepoProvider.get());
    injectFeatureFlagsConfig(fragment, this.featureFlagsConfigProvider.get());
  }
}
