/*
 * Dagger members injector for OnBootCompletedReceiver. It keeps a provider of
 * AliveCheckInteractor, and on each injectMembers call it asks that provider for an instance and
 * writes it into the receiver's field.
 */
package com.dorrarex.whocalls.sdk;

import com.dorrarex.whocalls.feature.analytics.autostart.domain.AliveCheckInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBootCompletedReceiver_MembersInjector implements MembersInjector<OnBootCompletedReceiver> {
  @Override
  public void injectMembers(OnBootCompletedReceiver instance) {
    injectMAliveCheckInteractor(instance, aliveCheckInteractorProvider.get());
  }

  public static void injectMAliveCheckInteractor(
      OnBootCompletedReceiver instance, AliveCheckInteractor mAliveCheckInteractor) {
    // This is a direct field assignment from another class, so the field must not be private in
    // OnBootCompletedReceiver.
    instance.mAliveCheckInteractor = mAliveCheckInteractor;
  }

  private Provider<AliveCheckInteractor> aliveCheckInteractorProvider;

  public OnBootCompletedReceiver_MembersInjector(
      Provider<AliveCheckInteractor> aliveCheckInteractorProvider) {
    this.aliveCheckInteractorProvider = aliveCheckInteractorProvider;
  }
}
