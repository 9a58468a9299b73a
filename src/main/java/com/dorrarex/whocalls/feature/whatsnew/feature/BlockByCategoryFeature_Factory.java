/*
 * Dagger Factory that builds a BlockByCategoryFeature from four injected dependencies: the
 * activity, analytics, the call-block availability interactor and the What's New repository. Each
 * get() call resolves all four providers afresh and hands the values to newInstance, so whether
 * instances are shared depends on how those providers are scoped. The static create and
 * newInstance methods let callers build the factory or the feature directly, passing arguments in
 * the order activity, analytics, interactor, repository.
 */
package com.dorrarex.whocalls.feature.whatsnew.feature;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockByCategoryFeature_Factory implements Factory<BlockByCategoryFeature> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<CallBlockAvailabilityInteractor> interactorProvider;

  private final Provider<WhatsNewInfoRepository> repositoryProvider;

  public BlockByCategoryFeature_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CallBlockAvailabilityInteractor> interactorProvider,
      Provider<WhatsNewInfoRepository> repositoryProvider) {
    this.activityProvider = activityProvider;
    this.analyticsProvider = analyticsProvider;
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BlockByCategoryFeature get() {
    // Providers are read in constructor order, and a new BlockByCategoryFeature is built on every
    // call; this class does no caching of its own.
    return newInstance(activityProvider.get(), analyticsProvider.get(), interactorProvider.get(), repositoryProvider.get());
  }

  public static BlockByCategoryFeature_Factory create(
      Provider<AppCompatActivity> activityProvider, Provider<Analytics> analyticsProvider,
      Provider<CallBlockAvailabilityInteractor> interactorProvider,
      Provider<WhatsNewInfoRepository> repositoryProvider) {
    return new BlockByCategoryFeature_Factory(activityProvider, analyticsProvider, interactorProvider, repositoryProvider);
  }

  public static BlockByCategoryFeature newInstance(AppCompatActivity activity, Analytics analytics,
      CallBlockAvailabilityInteractor interactor, WhatsNewInfoRepository repository) {
    return new BlockByCategoryFeature(activity, analytics, interactor, repository);
  }
}
