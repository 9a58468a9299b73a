/*
 * Creates SpamListViewModel instances for Dagger from providers of a Router, an Analytics and a
 * LocalSpamRepository. Each get fetches all three and builds a new view model, whose constructor
 * immediately subscribes to the repository's category groups.
 */
package com.dorrarex.whocalls.feature.spam.list;

import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.spam.LocalSpamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class SpamListViewModel_Factory implements Factory<SpamListViewModel> {
  private final Provider<Router> routerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LocalSpamRepository> repositoryProvider;

  public SpamListViewModel_Factory(Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider, Provider<LocalSpamRepository> repositoryProvider) {
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SpamListViewModel get() {
    // Values are fetched in constructor order, router, analytics, then repository, on every call.
    return newInstance(routerProvider.get(), analyticsProvider.get(), repositoryProvider.get());
  }

  public static SpamListViewModel_Factory create(Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider, Provider<LocalSpamRepository> repositoryProvider) {
    return new SpamListViewModel_Factory(routerProvider, analyticsProvider, repositoryProvider);
  }

  /**
   * Direct construction from ready values, bypassing the providers.
   */
  public static SpamListViewModel newInstance(Router router, Analytics analytics,
      LocalSpamRepository localSpamRepository) {
    return new SpamListViewModel(router, analytics, localSpamRepository);
  }
}
