/*
 * Sets NewSpamerActivity's router field for Dagger's MembersInjector. Each injectMembers call
 * takes one Router from the provider and passes it to the static injectRouter, which writes the
 * package-private field directly.
 */
package com.dorrarex.whocalls.feature.spam.newspamer.view;

import com.dorrarex.whocalls.core.platform.navigation.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewSpamerActivity_MembersInjector implements MembersInjector<NewSpamerActivity> {
  private Provider<Router> routerProvider;

  public NewSpamerActivity_MembersInjector(
      Provider<Router> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(NewSpamerActivity instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(NewSpamerActivity instance, Router router) {
    instance.router = router;
  }
}
