/*
 * Dagger factory that stores a Context provider and, on each get, builds a fresh PhoneLauncher
 * from the Context it returns.
 */
package com.dorrarex.whocalls.feature.contactinfo.view.launchers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneLauncher_Factory implements Factory<PhoneLauncher> {
  private final Provider<Context> contextProvider;

  public PhoneLauncher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Builds a launcher directly from a given Context, with no provider involved.
   */
  public static PhoneLauncher newInstance(Context context) {
    return new PhoneLauncher(context);
  }

  public static PhoneLauncher_Factory create(Provider<Context> contextProvider) {
    return new PhoneLauncher_Factory(contextProvider);
  }

  @Override
  public PhoneLauncher get() {
    return newInstance(contextProvider.get());
  }
}
