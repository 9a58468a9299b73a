/*
 * Dagger factory for the main-thread scheduler from SchedulerFactory.mainScheduler. create()
 * returns one shared factory instance, and get() delegates to the static provideMain().
 */
package com.dorrarex.whocalls.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulersModule_ProvideMainFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideMain();
  }

  public static SchedulersModule_ProvideMainFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideMain() {
    // AndroidSchedulers.mainThread() is used here. uiScheduler returns the same thing.
    Scheduler provided = SchedulerFactory.mainScheduler();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final SchedulersModule_ProvideMainFactory INSTANCE = new SchedulersModule_ProvideMainFactory();
  }
}
