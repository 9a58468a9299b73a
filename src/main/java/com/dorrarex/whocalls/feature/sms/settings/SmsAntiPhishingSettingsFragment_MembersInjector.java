/*
 * Sets the settings fragment's vmFactory field from a provider, writing the field directly just as
 * the permissions injector does.
 */
package com.dorrarex.whocalls.feature.sms.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsAntiPhishingSettingsFragment_MembersInjector
    implements MembersInjector<SmsAntiPhishingSettingsFragment> {
  private Provider<ViewModelProvider.Factory> vmFactoryProvider;

  public SmsAntiPhishingSettingsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
  }

  @Override
  public void injectMembers(SmsAntiPhishingSettingsFragment instance) {
    // The provider is queried on every call, and a repeat call replaces the previously injected
    // factory.
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  public static void injectVmFactory(SmsAntiPhishingSettingsFragment instance,
      ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
