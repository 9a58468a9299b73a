/*
 * Dagger factory for CallLogAlertViewModel: get resolves the AlertInteractor provider anew on each
 * call and builds a fresh view model, while newInstance builds one from a ready interactor.
 * Sharing the package lets it reach the package-private constructor.
 */
package com.dorrarex.whocalls.feature.calllog;

import com.dorrarex.whocalls.feature.alert.domain.AlertInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallLogAlertViewModel_Factory implements Factory<CallLogAlertViewModel> {
  private final Provider<AlertInteractor> interactorProvider;

  public CallLogAlertViewModel_Factory(Provider<AlertInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  public static CallLogAlertViewModel newInstance(AlertInteractor interactor) {
    return new CallLogAlertViewModel(interactor);
  }

  public static CallLogAlertViewModel_Factory create(Provider<AlertInteractor> interactorProvider) {
    return new CallLogAlertViewModel_Factory(interactorProvider);
  }

  @Override
  public CallLogAlertViewModel get() {
    return newInstance(interactorProvider.get());
  }
}
