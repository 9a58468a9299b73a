/*
 * Fills three fields of an IncomingCallPermissionFragment. injectMembers takes one view-model
 * factory, one Platform and one Browser from its providers and writes each one through a static
 * setter. The static setters can also be called directly with ready values, which skips the
 * providers.
 */
package com.dorrarex.whocalls.feature.permissions.view;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.platform.Platform;
import com.dorrarex.whocalls.core.platform.browser.Browser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomingCallPermissionFragment_MembersInjector implements MembersInjector<IncomingCallPermissionFragment> {
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private Provider<Platform> platformProvider;

  private Provider<Browser> browserProvider;

  public IncomingCallPermissionFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<Platform> platformProvider,
      Provider<Browser> browserProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.platformProvider = platformProvider;
    this.browserProvider = browserProvider;
  }

  @Override
  public void injectMembers(IncomingCallPermissionFragment instance) {
    // get runs again on every injectMembers call, so whether two fragments share an instance
    // depends on the provider, not on this class. Fields are written in this order: factory,
    // platform, browser. If a provider throws, the fields written before it stay set and the later
    // ones are left alone.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPlatform(instance, platformProvider.get());
    injectBrowser(instance, browserProvider.get());
  }

  public static void injectViewModelFactory(IncomingCallPermissionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPlatform(IncomingCallPermissionFragment instance, Platform platform) {
    instance.platform = platform;
  }

  public static void injectBrowser(IncomingCallPermissionFragment instance, Browser browser) {
    instance.browser = browser;
  }
}
