package com.dorrarex.whocalls.feature.license.broadcast;

import com.dorrarex.whocalls.feature.sms.antiphishing.domain.SmsAntiPhishingInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumModeReceiver_MembersInjector implements MembersInjector<PremiumModeReceiver> {
  private final Provider<SmsAntiPhishingInteractor> smsAntiPhishingInteractorProvider;

  public PremiumModeReceiver_MembersInjector(
      Provider<SmsAntiPhishingInteractor> smsAntiPhishingInteractorProvider) {
    this.smsAntiPhishingInteractorProvider = smsAntiPhishingInteractorProvider;
  }

  @Override
  public void injectMembers(PremiumModeReceiver instance) {
    injectSmsAntiPhishingInteractor(instance, smsAntiPhishingInteractorProvider.get());
  }

  public static void injectSmsAntiPhishingInteractor(PremiumModeReceiver instance,
      SmsAntiPhishingInteractor smsAntiPhishingInteractor) {
    instance.smsAntiPhishingInteractor = smsAntiPhishingInteractor;
  }
}
