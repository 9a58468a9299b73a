/*
 * Builds ReferrerActivationViewModel instances for Dagger. The constructor, or create(), stores
 * five providers. Each get() call pulls one value from every provider and passes them to
 * newReferrerActivationViewModel, which calls the view model's constructor. Nothing is cached, so
 * every get() yields a new view model.
 */
package com.dorrarex.whocalls.feature.referrer.presentation;

import com.dorrarex.whocalls.feature.referrer.domain.ActivationInteractor;
import com.dorrarex.whocalls.feature.settings.about.MailClient;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class ReferrerActivationViewModel_Factory implements Factory<ReferrerActivationViewModel> {
  /**
   * Supplies a Router, which is passed as the view model's first constructor argument.
   */
  private final Provider<Router> activationCodeSourceProvider;

  private final Provider<ActivationInteractor> referrerInteractorProvider;

  private final Provider<MailClient> mailClientProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  public ReferrerActivationViewModel_Factory(
      Provider<Router> activationCodeSourceProvider,
      Provider<ActivationInteractor> referrerInteractorProvider,
      Provider<MailClient> mailClientProvider,
      Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
    this.activationCodeSourceProvider = activationCodeSourceProvider;
    this.referrerInteractorProvider = referrerInteractorProvider;
    this.mailClientProvider = mailClientProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  /**
   * Static alternative to the constructor; both leave the factory holding the providers without
   * calling any of them yet.
   */
  public static ReferrerActivationViewModel_Factory create(
      Provider<Router> activationCodeSourceProvider,
      Provider<ActivationInteractor> referrerInteractorProvider,
      Provider<MailClient> mailClientProvider,
      Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider) {
    return new ReferrerActivationViewModel_Factory(activationCodeSourceProvider, referrerInteractorProvider, mailClientProvider, mainSchedulerProvider, ioSchedulerProvider);
  }

  public static ReferrerActivationViewModel newReferrerActivationViewModel(
      Router activationCodeSource, ActivationInteractor referrerInteractor, MailClient mailClient,
      Scheduler mainScheduler, Scheduler ioScheduler) {
    // The constructor receives the I/O scheduler ahead of the main scheduler, the reverse of this
    // method's own parameter order.
    return new ReferrerActivationViewModel(activationCodeSource, referrerInteractor, mailClient, ioScheduler, mainScheduler);
  }

  /**
   * Calls all five providers in field order on every call, then delegates to the static builder
   * above.
   */
  @Override
  public ReferrerActivationViewModel get() {
    return newReferrerActivationViewModel(activationCodeSourceProvider.get(), referrerInteractorProvider.get(), mailClientProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
  }
}
