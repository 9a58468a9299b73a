/*
 * Dagger members injector for CallLogAlertView: injectMembers takes a ViewModel factory from its
 * provider and writes it straight into the view's package-private field.
 */
package com.dorrarex.whocalls.feature.calllog.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallLogAlertView_MembersInjector implements MembersInjector<CallLogAlertView> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CallLogAlertView_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectMViewModelFactory(CallLogAlertView instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.viewModelFactory = mViewModelFactory;
  }

  @Override
  public void injectMembers(CallLogAlertView instance) {
    // A value is fetched from the provider on each injection; the provider's binding decides
    // whether that value is a new instance.
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
