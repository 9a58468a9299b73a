/*
 * Dagger Factory producing OutgoingCallsFeature objects from an activity, analytics, the
 * call-block availability interactor and the What's New repository. get() pulls one value from
 * each stored provider and passes them through newInstance, the single place the constructor is
 * invoked. create wraps providers in a new factory, while newInstance serves callers that already
 * hold the dependencies. The argument order must match the constructor: activity, analytics,
 * interactor, repository.
 */
package com.dorrarex.whocalls.feature.whatsnew.feature;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.callblockavailability.domain.CallBlockAvailabilityInteractor;
import com.dorrarex.whocalls.feature.whatsnew.WhatsNewInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutgoingCallsFeature_Factory implements Factory<OutgoingCallsFeature> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<CallBlockAvailabilityInteractor> interactorProvider;

  private final Provider<WhatsNewInfoRepository> repositoryProvider;

  public OutgoingCallsFeature_Factory(Provider<AppCompatActivity> activityProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CallBlockAvailabilityInteractor> interactorProvider,
      Provider<WhatsNewInfoRepository> repositoryProvider) {
    this.activityProvider = activityProvider;
    this.analyticsProvider = analyticsProvider;
    this.interactorProvider = interactorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OutgoingCallsFeature get() {
    // Nothing is memoized here, so each call yields a fresh OutgoingCallsFeature; reuse of the
    // dependencies depends on the providers' own scoping.
    return newInstance(activityProvider.get(), analyticsProvider.get(), interactorProvider.get(), repositoryProvider.get());
  }

  public static OutgoingCallsFeature_Factory create(Provider<AppCompatActivity> activityProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CallBlockAvailabilityInteractor> interactorProvider,
      Provider<WhatsNewInfoRepository> repositoryProvider) {
    return new OutgoingCallsFeature_Factory(activityProvider, analyticsProvider, interactorProvider, repositoryProvider);
  }

  public static OutgoingCallsFeature newInstance(AppCompatActivity activity, Analytics analytics,
      CallBlockAvailabilityInteractor interactor, WhatsNewInfoRepository repository) {
    return new OutgoingCallsFeature(activity, analytics, interactor, repository);
  }
}
