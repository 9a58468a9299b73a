/*
 * Dagger factory that supplies CallObserver through the module's callObserver method. get()
 * resolves a CallsObserverImpl from its provider on each call and passes it to that method through
 * proxyCallObserver.
 */
package com.dorrarex.whocalls.feature.popup.di;

import com.dorrarex.whocalls.feature.popup.view.CallObserver;
import com.dorrarex.whocalls.feature.popup.view.CallsObserverImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopupModule_CallObserverFactory implements Factory<CallObserver> {
  private final PopupModule module;

  private final Provider<CallsObserverImpl> implProvider;

  public PopupModule_CallObserverFactory(PopupModule module,
      Provider<CallsObserverImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public CallObserver get() {
    return proxyCallObserver(module, implProvider.get());
  }

  public static PopupModule_CallObserverFactory create(PopupModule module,
      Provider<CallsObserverImpl> implProvider) {
    return new PopupModule_CallObserverFactory(module, implProvider);
  }

  public static CallObserver proxyCallObserver(PopupModule instance, CallsObserverImpl impl) {
    // The binding is not marked nullable, so a null from the module method throws here with this
    // message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.callObserver(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
