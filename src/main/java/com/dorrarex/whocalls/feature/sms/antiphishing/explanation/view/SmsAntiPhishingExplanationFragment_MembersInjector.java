/*
 * Dagger members injector that sets the explanation fragment's vmFactory field. injectMembers asks
 * the provider for a value on each call and hands it to the static injectVmFactory.
 * injectVmFactory writes the field directly from another class, so the field cannot be private.
 */
package com.dorrarex.whocalls.feature.sms.antiphishing.explanation.view;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsAntiPhishingExplanationFragment_MembersInjector implements MembersInjector<SmsAntiPhishingExplanationFragment> {
  private Provider<ViewModelProvider.Factory> vmFactoryProvider;

  public SmsAntiPhishingExplanationFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
  }

  public static void injectVmFactory(SmsAntiPhishingExplanationFragment instance,
      ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }

  @Override
  public void injectMembers(SmsAntiPhishingExplanationFragment instance) {
    injectVmFactory(instance, vmFactoryProvider.get());
  }
}
