/*
 * Fills the twelve dependency fields of a FirstRunWizardActivity. The constructor stores one
 * provider per field. injectMembers asks each provider for a value and passes it to the matching
 * static setter, which writes the activity's package-private field directly. The setters can also
 * be called on their own to set one field without touching the others.
 */
package com.dorrarex.whocalls.feature.frw.view;

import com.dorrarex.whocalls.core.featureflags.FeatureFlagsConfig;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.eula.EulaManager;
import com.dorrarex.whocalls.feature.frw.FrwController;
import com.dorrarex.whocalls.feature.referrer.FirebaseDynamicLinksUtils;
import com.dorrarex.whocalls.feature.referrer.data.DynamicLinksActivationCodeStorage;
import com.dorrarex.whocalls.feature.referrer.data.ReferrerRepository;
import com.dorrarex.whocalls.feature.referrer.domain.DynamicLinksInteractor;
import com.dorrarex.whocalls.feature.referrer.domain.ReferrerExtractor;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FirstRunWizardActivity_MembersInjector implements MembersInjector<FirstRunWizardActivity> {
  private Provider<FrwController> frwControllerProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<DefaultNotificator> defaultNotificatorProvider;

  private Provider<EulaManager> eulaManagerProvider;

  private Provider<FeatureFlagsConfig> featureFlagsConfigProvider;

  private Provider<DynamicLinksInteractor> dynamicLinksInteractorProvider;

  /**
   * The main and IO schedulers both have the type Provider<Scheduler>, so the compiler cannot tell
   * them apart. The seventh constructor argument becomes mainScheduler and the eighth becomes
   * ioScheduler; swapping them would quietly run work on the wrong scheduler.
   */
  private Provider<Scheduler> mainSchedulerProvider;

  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<FirebaseDynamicLinksUtils> firebaseDynamicLinksUtilsProvider;

  private Provider<DynamicLinksActivationCodeStorage> dynamicLinksActivationCodeStorageProvider;

  private Provider<ReferrerRepository> referrerRepositoryProvider;

  private Provider<ReferrerExtractor> referrerExtractorProvider;

  /**
   * Argument order must match the field order above. Every argument is a Provider, so no
   * dependency is created until injectMembers runs.
   */
  public FirstRunWizardActivity_MembersInjector(
      Provider<FrwController> frwControllerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<DefaultNotificator> defaultNotificatorProvider,
      Provider<EulaManager> eulaManagerProvider,
      Provider<FeatureFlagsConfig> featureFlagsConfigProvider,
      Provider<DynamicLinksInteractor> dynamicLinksInteractorProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<FirebaseDynamicLinksUtils> firebaseDynamicLinksUtilsProvider,
      Provider<DynamicLinksActivationCodeStorage> dynamicLinksActivationCodeStorageProvider,
      Provider<ReferrerRepository> referrerRepositoryProvider,
      Provider<ReferrerExtractor> referrerExtractorProvider) {
    this.frwControllerProvider = frwControllerProvider;
    this.analyticsProvider = analyticsProvider;
    this.defaultNotificatorProvider = defaultNotificatorProvider;
    this.eulaManagerProvider = eulaManagerProvider;
    this.featureFlagsConfigProvider = featureFlagsConfigProvider;
    this.dynamicLinksInteractorProvider = dynamicLinksInteractorProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.firebaseDynamicLinksUtilsProvider = firebaseDynamicLinksUtilsProvider;
    this.dynamicLinksActivationCodeStorageProvider = dynamicLinksActivationCodeStorageProvider;
    this.referrerRepositoryProvider = referrerRepositoryProvider;
    this.referrerExtractorProvider = referrerExtractorProvider;
  }

  @Override
  public void injectMembers(FirstRunWizardActivity instance) {
    // Each provider is asked once per call, in field order. If one provider throws, the fields
    // after it stay unset.
    injectMFrwController(instance, frwControllerProvider.get());
    injectMAnalytics(instance, analyticsProvider.get());
    injectMDefaultNotificator(instance, defaultNotificatorProvider.get());
    injectMEulaManager(instance, eulaManagerProvider.get());
    injectMFeatureFlagsConfig(instance, featureFlagsConfigProvider.get());
    injectMDynamicLinksInteractor(instance, dynamicLinksInteractorProvider.get());
    injectMMainScheduler(instance, mainSchedulerProvider.get());
    injectMIoScheduler(instance, ioSchedulerProvider.get());
    injectMFirebaseDynamicLinksUtils(instance, firebaseDynamicLinksUtilsProvider.get());
    injectMDynamicLinksActivationCodeStorage(instance, dynamicLinksActivationCodeStorageProvider.get());
    injectMReferrerRepository(instance, referrerRepositoryProvider.get());
    injectMReferrerExtractor(instance, referrerExtractorProvider.get());
  }

  /**
   * Each setter stores the value as given, with no null check, so a null from a provider ends up
   * in the activity's field.
   */
  public static void injectMFrwController(FirstRunWizardActivity instance, FrwController mFrwController) {
    instance.frwController = mFrwController;
  }

  public static void injectMAnalytics(FirstRunWizardActivity instance, Analytics mAnalytics) {
    instance.analytics = mAnalytics;
  }

  public static void injectMDefaultNotificator(FirstRunWizardActivity instance, DefaultNotificator mDefaultNotificator) {
    instance.defaultNotificator = mDefaultNotificator;
  }

  public static void injectMEulaManager(FirstRunWizardActivity instance, EulaManager mEulaManager) {
    instance.eulaManager = mEulaManager;
  }

  public static void injectMFeatureFlagsConfig(FirstRunWizardActivity instance,
      FeatureFlagsConfig mFeatureFlagsConfig) {
    instance.featureFlagsConfig = mFeatureFlagsConfig;
  }

  public static void injectMDynamicLinksInteractor(FirstRunWizardActivity instance,
      DynamicLinksInteractor mDynamicLinksInteractor) {
    instance.dynamicLinksInteractor = mDynamicLinksInteractor;
  }

  /**
   * Has the same parameter types as injectMIoScheduler, so the caller must choose between them by
   * name alone.
   */
  public static void injectMMainScheduler(FirstRunWizardActivity instance, Scheduler mMainScheduler) {
    instance.mainScheduler = mMainScheduler;
  }

  public static void injectMIoScheduler(FirstRunWizardActivity instance, Scheduler mIoScheduler) {
    instance.ioScheduler = mIoScheduler;
  }

  public static void injectMFirebaseDynamicLinksUtils(FirstRunWizardActivity instance,
      FirebaseDynamicLinksUtils mFirebaseDynamicLinksUtils) {
    instance.firebaseDynamicLinksUtils = mFirebaseDynamicLinksUtils;
  }

  public static void injectMDynamicLinksActivationCodeStorage(FirstRunWizardActivity instance,
      DynamicLinksActivationCodeStorage mDynamicLinksActivationCodeStorage) {
    instance.dynamicLinksActivationCodeStorage = mDynamicLinksActivationCodeStorage;
  }

  public static void injectMReferrerRepository(FirstRunWizardActivity instance,
      ReferrerRepository mReferrerRepository) {
    instance.referrerRepository = mReferrerRepository;
  }

  /**
   * This is the last field injectMembers fills, so it is set only when every earlier provider
   * succeeded.
   */
  public static void injectMReferrerExtractor(FirstRunWizardActivity instance,
      ReferrerExtractor mReferrerExtractor) {
    instance.referrerExtractor = mReferrerExtractor;
  }
}
