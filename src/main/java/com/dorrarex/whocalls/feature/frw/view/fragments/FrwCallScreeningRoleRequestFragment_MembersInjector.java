/*
 * Injects a FrwCallScreeningRoleRequestFragment with five values taken from providers. The
 * inherited router and controller go in first through FrwBaseFragment_MembersInjector's static
 * helpers, then a Platform, a CallScreeningInteractor and a TimeProvider through this class's own
 * helpers. Each injectMembers call asks every provider once. Whether the fragment shares an
 * instance with other objects therefore depends on how each provider is bound.
 */
package com.dorrarex.whocalls.feature.frw.view.fragments;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.navigation.ScreenRouter;
import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.callscreening.domain.CallScreeningInteractor;
import com.dorrarex.whocalls.feature.frw.Controller;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FrwCallScreeningRoleRequestFragment_MembersInjector
  implements MembersInjector<FrwCallScreeningRoleRequestFragment>
{
  private Provider<CallScreeningInteractor> callScreeningInteractorProvider;
  private Provider<Controller> controllerProvider;
  private Provider<Platform> platformProvider;
  private Provider<ScreenRouter> routerProvider;
  private Provider<TimeProvider> timeProviderProvider;
  
  /**
   * Parameters follow the alphabetical order of the field names, not the order injectMembers uses
   * them. Their generic types keep a caller from passing one provider in another's slot.
   */
  public FrwCallScreeningRoleRequestFragment_MembersInjector(
      Provider<CallScreeningInteractor> callScreeningInteractorProvider,
      Provider<Controller> controllerProvider,
      Provider<Platform> platformProvider,
      Provider<ScreenRouter> routerProvider,
      Provider<TimeProvider> timeProviderProvider)
  {
    this.callScreeningInteractorProvider = callScreeningInteractorProvider;
    this.controllerProvider = controllerProvider;
    this.platformProvider = platformProvider;
    this.routerProvider = routerProvider;
    this.timeProviderProvider = timeProviderProvider;
  }
  
  /**
   * Assigns the fragment's field directly, so that field must be visible to this package. The
   * value is stored as given, null included.
   */
  public static void injectCallScreeningInteractor(FrwCallScreeningRoleRequestFragment fragment, CallScreeningInteractor callScreeningInteractor)
  {
    fragment.callScreeningInteractor = callScreeningInteractor;
  }
  
  public static void injectPlatform(FrwCallScreeningRoleRequestFragment fragment, Platform platform)
  {
    fragment.platform = platform;
  }
  
  public static void injectTimeProvider(FrwCallScreeningRoleRequestFragment fragment, TimeProvider timeProvider)
  {
    fragment.timeProvider = timeProvider;
  }
  
  @Override
  public void injectMembers(FrwCallScreeningRoleRequestFragment fragment)
  {
    // Base-class fields come first, then this fragment's own. The order only matters if one
    // provider's get() depends on another having run.
    FrwBaseFragment_MembersInjector.injectRouter(fragment, this.routerProvider.get());
    FrwBaseFragment_MembersInjector.injectController(fragment, this.controllerProvider.get());
    injectPlatform(fragment, this.platformProvider.get());
    injectCallScreeningInteractor(fragment, this.callScreeningInteractorProvider.get());
    injectTimeProvider(fragment, this.timeProviderProvider.get());
  }
}
