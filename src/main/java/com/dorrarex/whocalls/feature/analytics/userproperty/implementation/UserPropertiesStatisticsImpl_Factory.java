/*
 * Dagger factory that builds a new UserPropertiesStatisticsImpl on each get(), taking a
 * UserPropertySender from the injected provider at that moment. Whether the sender is shared
 * between instances depends on how that provider is bound.
 */
package com.dorrarex.whocalls.feature.analytics.userproperty.implementation;

import com.dorrarex.whocalls.feature.analytics.userproperty.UserPropertySender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPropertiesStatisticsImpl_Factory implements Factory<UserPropertiesStatisticsImpl> {
  private final Provider<UserPropertySender> userPropertiesUpdaterProvider;

  public UserPropertiesStatisticsImpl_Factory(
      Provider<UserPropertySender> userPropertiesUpdaterProvider) {
    this.userPropertiesUpdaterProvider = userPropertiesUpdaterProvider;
  }

  @Override
  public UserPropertiesStatisticsImpl get() {
    // The sender is requested inside get() rather than in the constructor, so creating the factory
    // does not yet resolve the sender binding.
    return newInstance(userPropertiesUpdaterProvider.get());
  }

  public static UserPropertiesStatisticsImpl_Factory create(
      Provider<UserPropertySender> userPropertiesUpdaterProvider) {
    return new UserPropertiesStatisticsImpl_Factory(userPropertiesUpdaterProvider);
  }

  public static UserPropertiesStatisticsImpl newInstance(UserPropertySender userPropertiesUpdater) {
    return new UserPropertiesStatisticsImpl(userPropertiesUpdater);
  }
}
