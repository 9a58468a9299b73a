/*
 * Dagger factory for RuntimeCategoriesRepositoryImpl. get pulls a Context from the provider and
 * builds a new repository each time, and the static create and newInstance build the factory or
 * the repository directly.
 */
package com.dorrarex.whocalls.feature.contactinfo.data.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RuntimeCategoriesRepositoryImpl_Factory implements Factory<RuntimeCategoriesRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public RuntimeCategoriesRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RuntimeCategoriesRepositoryImpl get() {
    // A new repository is built on every call, and none is kept by the factory.
    return newInstance(contextProvider.get());
  }

  public static RuntimeCategoriesRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new RuntimeCategoriesRepositoryImpl_Factory(contextProvider);
  }

  public static RuntimeCategoriesRepositoryImpl newInstance(Context context) {
    return new RuntimeCategoriesRepositoryImpl(context);
  }
}
