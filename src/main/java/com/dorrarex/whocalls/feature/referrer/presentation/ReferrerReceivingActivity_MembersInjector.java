/*
 * Fills the seven injected fields of a ReferrerReceivingActivity: analytics, a Cicerone router
 * holder, feature flags, two dynamic-link helpers and two RxJava schedulers. injectMembers takes
 * one value from each Provider in a fixed order and passes it to the matching static setter. That
 * setter assigns the activity's field directly. Each setter can also be used alone to set one
 * field.
 */
package com.dorrarex.whocalls.feature.referrer.presentation;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.referrer.FirebaseDynamicLinksUtils;
import com.dorrarex.whocalls.feature.referrer.domain.DynamicLinksInteractor;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

/**
 * The providers sit in non-final fields but are assigned only in the constructor.
 */
public final class ReferrerReceivingActivity_MembersInjector implements MembersInjector<ReferrerReceivingActivity> {
  private Provider<Analytics> analyticsProvider;

  /**
   * Provides the whole Cicerone holder, not just its Router.
   */
  private Provider<Cicerone<Router>> ciceroneProvider;

  private Provider<FeatureFlagsConfig> featureFlagsConfigProvider;

  private Provider<DynamicLinksInteractor> dynamicLinksInteractorProvider;

  private Provider<FirebaseDynamicLinksUtils> dynamicLinksUtilsProvider;

  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  public ReferrerReceivingActivity_MembersInjector(
      Provider<Analytics> analyticsProvider,
      Provider<Cicerone<Router>> ciceroneProvider,
      Provider<FeatureFlagsConfig> featureFlagsConfigProvider,
      Provider<DynamicLinksInteractor> dynamicLinksInteractorProvider,
      Provider<FirebaseDynamicLinksUtils> dynamicLinksUtilsProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.ciceroneProvider = ciceroneProvider;
    this.featureFlagsConfigProvider = featureFlagsConfigProvider;
    this.dynamicLinksInteractorProvider = dynamicLinksInteractorProvider;
    this.dynamicLinksUtilsProvider = dynamicLinksUtilsProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  /**
   * Fields are set one after another, analytics first and the I/O scheduler last. If a provider
   * throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(ReferrerReceivingActivity instance) {
    // Each get() result goes straight into the activity; nothing here checks it for null.
    injectAnalytics(instance, analyticsProvider.get());
    injectCicerone(instance, ciceroneProvider.get());
    injectFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
    injectDynamicLinksInteractor(instance, dynamicLinksInteractorProvider.get());
    injectDynamicLinksUtils(instance, dynamicLinksUtilsProvider.get());
    injectMainScheduler(instance, mainSchedulerProvider.get());
    injectIoScheduler(instance, ioSchedulerProvider.get());
  }

  /**
   * Like every setter below, this writes the activity's field from another class, so each such
   * field must be accessible from this package.
   */
  public static void injectAnalytics(ReferrerReceivingActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectCicerone(ReferrerReceivingActivity instance,
      Cicerone<Router> cicerone) {
    instance.cicerone = cicerone;
  }

  public static void injectFeatureFlagsConfig(ReferrerReceivingActivity instance,
      FeatureFlagsConfig featureFlagsConfig) {
    instance.featureFlagsConfig = featureFlagsConfig;
  }

  public static void injectDynamicLinksInteractor(ReferrerReceivingActivity instance,
      DynamicLinksInteractor dynamicLinksInteractor) {
    instance.dynamicLinksInteractor = dynamicLinksInteractor;
  }

  public static void injectDynamicLinksUtils(ReferrerReceivingActivity instance,
      FirebaseDynamicLinksUtils dynamicLinksUtils) {
    instance.dynamicLinksUtils = dynamicLinksUtils;
  }

  /**
   * The main and I/O schedulers share one type and are told apart only by which provider fills
   * which field.
   */
  public static void injectMainScheduler(ReferrerReceivingActivity instance,
      Scheduler mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }

  public static void injectIoScheduler(ReferrerReceivingActivity instance,
      Scheduler ioScheduler) {
    instance.ioScheduler = ioScheduler;
  }
}
