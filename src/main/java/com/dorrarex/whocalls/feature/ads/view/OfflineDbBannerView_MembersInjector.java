/*
 * Dagger members injector that sets OfflineDbBannerView's package-visible viewModelFactory field
 * from a provider. injectMembers fetches a factory from the provider on each call and hands it to
 * the static setter, which can also be called with a ready factory.
 */
package com.dorrarex.whocalls.feature.ads.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineDbBannerView_MembersInjector implements MembersInjector<OfflineDbBannerView> {
  private  Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OfflineDbBannerView_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(OfflineDbBannerView instance) {
    injectMViewModelFactory(instance,viewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(OfflineDbBannerView instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
