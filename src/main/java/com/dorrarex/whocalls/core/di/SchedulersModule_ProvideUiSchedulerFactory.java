/*
 * Dagger factory for the UI scheduler from SchedulerFactory.uiScheduler, which is the Android
 * main-thread scheduler. create() always returns one shared factory. get() calls through each time
 * and rejects null.
 */
package com.dorrarex.whocalls.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulersModule_ProvideUiSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideUiScheduler();
  }

  public static SchedulersModule_ProvideUiSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideUiScheduler() {
    Scheduler provided = SchedulerFactory.uiScheduler();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final SchedulersModule_ProvideUiSchedulerFactory INSTANCE = new SchedulersModule_ProvideUiSchedulerFactory();
  }
}
