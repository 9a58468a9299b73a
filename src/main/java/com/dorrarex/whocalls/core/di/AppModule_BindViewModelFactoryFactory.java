/*
 * Supplies a ViewModelProvider.Factory by passing the ViewModelFactory from its provider to
 * AppModule.bindViewModelFactory and rejecting a null result.
 */
package com.dorrarex.whocalls.core.di;

import androidx.lifecycle.ViewModelProvider;

import com.dorrarex.whocalls.core.view.base.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_BindViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private AppModule module;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  public AppModule_BindViewModelFactoryFactory(AppModule module,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static AppModule_BindViewModelFactoryFactory create(AppModule module,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AppModule_BindViewModelFactoryFactory(module, viewModelFactoryProvider);
  }

  /**
   * Static path for callers that already hold a ViewModelFactory. Preconditions.checkNotNull
   * throws NullPointerException with the given message if the module returns null.
   */
  public static ViewModelProvider.Factory bindViewModelFactory(AppModule instance,
      ViewModelFactory viewModelFactory) {
    return Preconditions.checkNotNull(
        instance.bindViewModelFactory(viewModelFactory), 
        "Cannot return null from a non-@Nullable @Provides method");
    }

  @Override
  public ViewModelProvider.Factory get() {
    // Fetches a ViewModelFactory on every call, and no result is kept between calls.
    return bindViewModelFactory(module, viewModelFactoryProvider.get());
      }
  }
