/*
 * Dagger factory that builds a PopupRuntimeCategoriesRepositoryImpl from an Android Context. get()
 * takes the Context from its provider and builds a new repository on every call; create wraps a
 * provider, and newInstance builds from a Context already in hand.
 */
package com.dorrarex.whocalls.feature.popup.data.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopupRuntimeCategoriesRepositoryImpl_Factory implements Factory<PopupRuntimeCategoriesRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public PopupRuntimeCategoriesRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PopupRuntimeCategoriesRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static PopupRuntimeCategoriesRepositoryImpl_Factory create(
      Provider<Context> contextProvider) {
    return new PopupRuntimeCategoriesRepositoryImpl_Factory(contextProvider);
  }

  public static PopupRuntimeCategoriesRepositoryImpl newInstance(Context context) {
    return new PopupRuntimeCategoriesRepositoryImpl(context);
  }
}
