/*
 * Dagger members injector that fills the service's package-private repository and notificator
 * fields from two providers. injectMembers resolves both providers on every call and sets the
 * repository first, then the notificator. The static inject methods set either field on its own
 * from a ready value.
 */
package com.dorrarex.whocalls.feature.offlinedb.data.worker;

import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;
import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineDbUpdateService_MembersInjector
    implements MembersInjector<OfflineDbUpdateService> {
  private Provider<OfflineDbRepository> repositoryProvider;

  public OfflineDbUpdateService_MembersInjector(
      Provider<OfflineDbRepository> repositoryProvider,
      Provider<DefaultNotificator> notificatorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.notificatorProvider = notificatorProvider;
  }

  @Override
  public void injectMembers(OfflineDbUpdateService instance) {
    injectMRepository(instance, repositoryProvider.get());
    injectMNotificator(instance, notificatorProvider.get());
  }

  public static void injectMRepository(OfflineDbUpdateService instance,
      OfflineDbRepository repository) {
    // Assigns the field directly, so the field must stay non-private in the service.
    instance.repository = repository;
  }

  private Provider<DefaultNotificator> notificatorProvider;

  public static void injectMNotificator(OfflineDbUpdateService instance,
      DefaultNotificator notificator) {
    instance.notificator = notificator;
  }
}
