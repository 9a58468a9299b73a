/*
 * Dagger factory for LocalCategoriesVersionedProcessor: get asks the Context provider for a
 * Context and builds a new processor with it, while create and newInstance are static ways to
 * build the factory or the processor directly.
 */
package com.dorrarex.whocalls.feature.contactinfo.data.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalCategoriesVersionedProcessor_Factory implements Factory<LocalCategoriesVersionedProcessor> {
  private final Provider<Context> contextProvider;

  public LocalCategoriesVersionedProcessor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalCategoriesVersionedProcessor get() {
    // No instance is cached here, so each call returns a new processor.
    return newInstance(contextProvider.get());
  }

  public static LocalCategoriesVersionedProcessor_Factory create(Provider<Context> contextProvider) {
    return new LocalCategoriesVersionedProcessor_Factory(contextProvider);
  }

  public static LocalCategoriesVersionedProcessor newInstance(Context context) {
    return new LocalCategoriesVersionedProcessor(context);
  }
}
