/*
 * Sets the two injected fields of a ReferrerActivationFragment. injectMembers takes one value from
 * each stored Provider and hands it to a static setter, which writes that field directly. Each
 * static setter can also be called on its own to set a single field.
 */
package com.dorrarex.whocalls.feature.referrer.presentation;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.network.NetworkStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferrerActivationFragment_MembersInjector implements MembersInjector<ReferrerActivationFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<NetworkStateManager> networkStateManagerProvider;

  public ReferrerActivationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NetworkStateManager> networkStateManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
  }

  @Override
  public void injectMembers(ReferrerActivationFragment instance) {
    // Each injectMembers call asks both providers for a value again; the view model factory is set
    // before the network state manager.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNetworkStateManager(instance, networkStateManagerProvider.get());
  }

  /**
   * Assigns the fragment's field from this class, so the field must be visible to this package and
   * not private.
   */
  public static void injectViewModelFactory(ReferrerActivationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNetworkStateManager(ReferrerActivationFragment instance,
      NetworkStateManager networkStateManager) {
    instance.networkStateManager = networkStateManager;
  }
}
