/*
 * Dagger factory that builds a CloudMessagingInteractorImpl from three providers. get pulls a
 * notificator, a URI parser and a browser from their providers on every call and passes them to
 * newInstance, so each call returns a new interactor. create only wraps the providers, and
 * newInstance lets callers that already hold the dependencies build an interactor directly.
 */
package com.dorrarex.whocalls.feature.cloudmessaging.domain;

import com.dorrarex.whocalls.core.platform.browser.Browser;
import com.dorrarex.whocalls.core.platform.notificator.DefaultNotificator;
import com.dorrarex.whocalls.feature.cloudmessaging.data.UriParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudMessagingInteractorImpl_Factory implements Factory<CloudMessagingInteractorImpl> {
  private final Provider<DefaultNotificator> notificatorProvider;

  private final Provider<UriParser> uriParserProvider;

  private final Provider<Browser> browserProvider;

  public CloudMessagingInteractorImpl_Factory(Provider<DefaultNotificator> notificatorProvider,
                                              Provider<UriParser> uriParserProvider, Provider<Browser> browserProvider) {
    this.notificatorProvider = notificatorProvider;
    this.uriParserProvider = uriParserProvider;
    this.browserProvider = browserProvider;
  }

  @Override
  public CloudMessagingInteractorImpl get() {
    // Providers are read in constructor-argument order; whether the dependencies are shared
    // between interactors depends on how each provider is scoped.
    return newInstance(notificatorProvider.get(), uriParserProvider.get(), browserProvider.get());
  }

  public static CloudMessagingInteractorImpl_Factory create(
      Provider<DefaultNotificator> notificatorProvider, Provider<UriParser> uriParserProvider,
      Provider<Browser> browserProvider) {
    return new CloudMessagingInteractorImpl_Factory(
        notificatorProvider, uriParserProvider, browserProvider);
  }

  public static CloudMessagingInteractorImpl newInstance(DefaultNotificator notificator,
                                                         UriParser uriParser, Browser browser) {
    return new CloudMessagingInteractorImpl(notificator, uriParser, browser);
  }
}
