/*
 * Creates LocalCategoriesRepository instances for Dagger, reading the Context from its Provider on
 * every get, so each call builds a new repository.
 */
package com.dorrarex.whocalls.feature.spam;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalCategoriesRepository_Factory implements Factory<LocalCategoriesRepository> {
  private final Provider<Context> contextProvider;

  public LocalCategoriesRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalCategoriesRepository get() {
    return newInstance(contextProvider.get());
  }

  public static LocalCategoriesRepository_Factory create(Provider<Context> contextProvider) {
    return new LocalCategoriesRepository_Factory(contextProvider);
  }

  /**
   * Builds the repository straight from a Context, for callers that already hold one and need no
   * Provider.
   */
  public static LocalCategoriesRepository newInstance(Context context) {
    return new LocalCategoriesRepository(context);
  }
}
