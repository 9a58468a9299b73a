/*
 * Dagger factory: the Context provider is read only when get runs, and each get returns a new
 * PhoneBookLauncher built by newInstance.
 */
package com.dorrarex.whocalls.feature.contactinfo.view.launchers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneBookLauncher_Factory implements Factory<PhoneBookLauncher> {
  private final Provider<Context> contextProvider;

  public PhoneBookLauncher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PhoneBookLauncher newInstance(Context context) {
    return new PhoneBookLauncher(context);
  }

  public static PhoneBookLauncher_Factory create(Provider<Context> contextProvider) {
    return new PhoneBookLauncher_Factory(contextProvider);
  }

  @Override
  public PhoneBookLauncher get() {
    // The provider is called again every time, so each launcher uses whatever Context it returns
    // at that moment.
    return newInstance(contextProvider.get());
  }
}
