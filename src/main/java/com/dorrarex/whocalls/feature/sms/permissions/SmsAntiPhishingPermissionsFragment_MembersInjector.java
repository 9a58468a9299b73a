/*
 * Fills a permissions fragment's vmFactory field from a provider, and this must run before the
 * fragment reads that field.
 */
package com.dorrarex.whocalls.feature.sms.permissions;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsAntiPhishingPermissionsFragment_MembersInjector
    implements MembersInjector<SmsAntiPhishingPermissionsFragment> {
  private Provider<ViewModelProvider.Factory> vmFactoryProvider;

  public SmsAntiPhishingPermissionsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> vmFactoryProvider) {
    this.vmFactoryProvider = vmFactoryProvider;
  }

  @Override
  public void injectMembers(SmsAntiPhishingPermissionsFragment instance) {
    // Each injectMembers call fetches a value from the provider anew and overwrites whatever the
    // field held.
    injectVmFactory(instance, vmFactoryProvider.get());
  }

  public static void injectVmFactory(SmsAntiPhishingPermissionsFragment instance,
      ViewModelProvider.Factory vmFactory) {
    instance.vmFactory = vmFactory;
  }
}
