/*
 * Dagger factory for the deletion worker. get() takes a repository from its provider on each call
 * and hands it to the worker's constructor through newInstance, so each call yields a new worker.
 */
package com.dorrarex.whocalls.feature.offlinedb.data.worker;

import com.dorrarex.whocalls.feature.offlinedb.domain.OfflineDbRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineDbDeletionWorker_Factory implements Factory<OfflineDbDeletionWorker> {
  private final Provider<OfflineDbRepository> repositoryProvider;

  public OfflineDbDeletionWorker_Factory(Provider<OfflineDbRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OfflineDbDeletionWorker get() {
    return newInstance(repositoryProvider.get());
  }

  public static OfflineDbDeletionWorker_Factory create(
      Provider<OfflineDbRepository> repositoryProvider) {
    return new OfflineDbDeletionWorker_Factory(repositoryProvider);
  }

  /**
   * Proxies {@link OfflineDbDeletionWorker#OfflineDbDeletionWorker(OfflineDbRepository)}
   * constructors.
   */
  public static OfflineDbDeletionWorker newInstance(OfflineDbRepository repository) {
    // Lets a caller that already holds a repository build the worker without going through a
    // provider.
    return new OfflineDbDeletionWorker(repository);
  }
}
