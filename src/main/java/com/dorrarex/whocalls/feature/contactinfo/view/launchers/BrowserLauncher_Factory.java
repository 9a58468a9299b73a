/*
 * Dagger factory: create stores the Context provider, and each get asks it for a Context and
 * builds a new BrowserLauncher through newInstance, so no launcher is shared between calls.
 */
package com.dorrarex.whocalls.feature.contactinfo.view.launchers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowserLauncher_Factory implements Factory<BrowserLauncher> {
  private final Provider<Context> contextProvider;

  public BrowserLauncher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Lets a caller that already holds a Context build a launcher without any provider.
   */
  public static BrowserLauncher newInstance(Context context) {
    return new BrowserLauncher(context);
  }

  public static BrowserLauncher_Factory create(Provider<Context> contextProvider) {
    return new BrowserLauncher_Factory(contextProvider);
  }

  @Override
  public BrowserLauncher get() {
    return newInstance(contextProvider.get());
  }
}
