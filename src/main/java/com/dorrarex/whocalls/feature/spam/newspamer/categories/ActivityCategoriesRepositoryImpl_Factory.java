/*
 * Creates ActivityCategoriesRepositoryImpl instances from a Context provider.
 */
package com.dorrarex.whocalls.feature.spam.newspamer.categories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityCategoriesRepositoryImpl_Factory implements Factory<ActivityCategoriesRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public ActivityCategoriesRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityCategoriesRepositoryImpl get() {
    // Resolves the context on every call and builds a new repository each time, so separate calls
    // share no category list or flag.
    return newInstance(contextProvider.get());
  }

  public static ActivityCategoriesRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new ActivityCategoriesRepositoryImpl_Factory(contextProvider);
  }

  /**
   * Constructs directly from a context already in hand.
   */
  public static ActivityCategoriesRepositoryImpl newInstance(Context context) {
    return new ActivityCategoriesRepositoryImpl(context);
  }
}
