/*
 * Dagger factory that builds a PopupCategoryProviderImpl around a PopupCategoryProvider taken from
 * its Provider. create wraps a provider into a factory, and newInstance builds the object from an
 * instance already in hand.
 */
package com.dorrarex.whocalls.feature.popup.data;

import com.dorrarex.whocalls.feature.popup.data.internal.PopupCategoryProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopupCategoryProviderImpl_Factory implements Factory<PopupCategoryProviderImpl> {
  private final Provider<PopupCategoryProvider> categoryProvider;

  public PopupCategoryProviderImpl_Factory(
      Provider<PopupCategoryProvider> categoryProvider) {
    this.categoryProvider = categoryProvider;
  }

  @Override
  public PopupCategoryProviderImpl get() {
    // Each call asks the provider again and builds a new object; nothing is cached here, so any
    // reuse depends on how the provider itself is scoped.
    return newInstance(categoryProvider.get());
  }

  public static PopupCategoryProviderImpl_Factory create(
      Provider<PopupCategoryProvider> categoryProvider) {
    return new PopupCategoryProviderImpl_Factory(categoryProvider);
  }

  public static PopupCategoryProviderImpl newInstance(PopupCategoryProvider categoryProvider) {
    return new PopupCategoryProviderImpl(categoryProvider);
  }
}
