/*
 * Sets the ViewModelProvider.Factory on an OutgoingCallsSettingsFragment through Dagger's
 * MembersInjector contract, and resolves the factory from a provider at injection time.
 */
package com.dorrarex.whocalls.feature.settings.callsprotection.outgoingcalls.presentation;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutgoingCallsSettingsFragment_MembersInjector implements MembersInjector<OutgoingCallsSettingsFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OutgoingCallsSettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectViewModelFactory(OutgoingCallsSettingsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(OutgoingCallsSettingsFragment instance) {
    // The provider is asked again on each injection, so the fragment receives whatever instance it
    // yields at that moment. The field is written directly, so it must be accessible from this
    // package.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
