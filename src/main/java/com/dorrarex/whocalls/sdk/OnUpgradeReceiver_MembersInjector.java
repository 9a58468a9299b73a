/*
 * Dagger members injector for OnUpgradeReceiver that fills two fields, a RateUsInteractor and a
 * FullScreenBannersInteractor, from providers captured at construction. Each injectMembers call
 * fetches a value from each provider and assigns it, rate-us first and then banners. The static
 * inject methods let the same assignments be done without an injector instance.
 */
package com.dorrarex.whocalls.sdk;

import com.dorrarex.whocalls.feature.fullscreenbanners.domain.FullScreenBannersInteractor;
import com.dorrarex.whocalls.feature.rateus.RateUsInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnUpgradeReceiver_MembersInjector implements MembersInjector<OnUpgradeReceiver> {
  @Override
  public void injectMembers(OnUpgradeReceiver instance) {
    injectRateUsInteractor(instance, rateUsInteractorProvider.get());
    injectFullscreenBannersInteractor(instance, fullScreenBannersInteractorProvider.get());
  }

  public static void injectRateUsInteractor(
      OnUpgradeReceiver instance, RateUsInteractor rateUsInteractor) {
    instance.rateUsInteractor = rateUsInteractor;
  }

  /**
   * Assigns the receiver's fullScreenBannersInteractor field directly, so that field must stay
   * visible to this class.
   */
  public static void injectFullscreenBannersInteractor(
      OnUpgradeReceiver instance, FullScreenBannersInteractor fullscreenBannersInteractor) {
    instance.fullScreenBannersInteractor = fullscreenBannersInteractor;
  }

  private Provider<RateUsInteractor> rateUsInteractorProvider;

  private Provider<FullScreenBannersInteractor> fullScreenBannersInteractorProvider;

  public OnUpgradeReceiver_MembersInjector(
      Provider<RateUsInteractor> rateUsInteractorProvider,
      Provider<FullScreenBannersInteractor> fullScreenBannersInteractorProvider) {
    this.rateUsInteractorProvider = rateUsInteractorProvider;
    this.fullScreenBannersInteractorProvider = fullScreenBannersInteractorProvider;
  }
}
