/*
 * Dagger factory that creates a PopupPositionManagerImpl from a SharedPreferences provider.
 */
package com.dorrarex.whocalls.feature.popup.view.position;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PopupPositionManagerImpl_Factory implements Factory<PopupPositionManagerImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PopupPositionManagerImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PopupPositionManagerImpl get() {
    // The provider is called on every get, and each call builds a new manager around whatever
    // preferences it returns. Managers built on the same preferences see each other's saved
    // positions.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static PopupPositionManagerImpl_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PopupPositionManagerImpl_Factory(sharedPreferencesProvider);
  }

  public static PopupPositionManagerImpl newInstance(SharedPreferences sharedPreferences) {
    return new PopupPositionManagerImpl(sharedPreferences);
  }
}
