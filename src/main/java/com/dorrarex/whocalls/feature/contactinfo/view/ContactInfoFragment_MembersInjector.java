/*
 * Dagger members injector that fills five fields of a ContactInfoFragment: the app, browser, phone
 * book and phone launchers, plus the ViewModelProvider.Factory. injectMembers pulls a value from
 * each provider and hands it to a static setter that writes the field directly. Because of this,
 * those fields must be reachable from this package. The static setters can also be called one at a
 * time.
 */
package com.dorrarex.whocalls.feature.contactinfo.view;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.feature.contactinfo.view.launchers.AppLauncher;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.BrowserLauncher;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneBookLauncher;
import com.dorrarex.whocalls.feature.contactinfo.view.launchers.PhoneLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactInfoFragment_MembersInjector implements MembersInjector<ContactInfoFragment> {
  /**
   * The providers are stored at construction and read again on every injectMembers call.
   */
  private Provider<AppLauncher> appLauncherProvider;

  private Provider<BrowserLauncher> browserLauncherProvider;

  private Provider<PhoneBookLauncher> phoneBookLauncherProvider;

  private Provider<PhoneLauncher> phoneLauncherProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ContactInfoFragment_MembersInjector(Provider<AppLauncher> appLauncherProvider,
      Provider<BrowserLauncher> browserLauncherProvider,
      Provider<PhoneBookLauncher> phoneBookLauncherProvider,
      Provider<PhoneLauncher> phoneLauncherProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.appLauncherProvider = appLauncherProvider;
    this.browserLauncherProvider = browserLauncherProvider;
    this.phoneBookLauncherProvider = phoneBookLauncherProvider;
    this.phoneLauncherProvider = phoneLauncherProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, with the providers in the same order the
   * constructor takes them.
   */
  public static MembersInjector<ContactInfoFragment> create(
      Provider<AppLauncher> appLauncherProvider,
      Provider<BrowserLauncher> browserLauncherProvider,
      Provider<PhoneBookLauncher> phoneBookLauncherProvider,
      Provider<PhoneLauncher> phoneLauncherProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ContactInfoFragment_MembersInjector(appLauncherProvider, browserLauncherProvider,
        phoneBookLauncherProvider, phoneLauncherProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ContactInfoFragment instance) {
    injectAppLauncher(instance, appLauncherProvider.get());
    injectBrowserLauncher(instance, browserLauncherProvider.get());
    injectPhoneBookLauncher(instance, phoneBookLauncherProvider.get());
    injectPhoneLauncher(instance, phoneLauncherProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A plain field write with no null check, so a null launcher is stored as is.
   */
  public static void injectAppLauncher(ContactInfoFragment instance, AppLauncher appLauncher) {
    instance.appLauncher = appLauncher;
  }

  public static void injectBrowserLauncher(ContactInfoFragment instance,
      BrowserLauncher browserLauncher) {
    // Overwrites whatever browser launcher the instance already held.
    instance.browserLauncher = browserLauncher;
  }

  public static void injectPhoneBookLauncher(ContactInfoFragment instance,
      PhoneBookLauncher phoneBookLauncher) {
    instance.phoneBookLauncher = phoneBookLauncher;
  }

  public static void injectPhoneLauncher(ContactInfoFragment instance,
      PhoneLauncher phoneLauncher) {
    instance.phoneLauncher = phoneLauncher;
  }

  public static void injectViewModelFactory(ContactInfoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Sets the fragment's ViewModelProvider.Factory field, replacing any earlier value.
    instance.viewModelFactory = viewModelFactory;
  }
}
