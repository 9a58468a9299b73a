/*
 * Dagger factory for the single-thread scheduler. Although create() always returns one shared
 * factory, each get() builds a new scheduler backed by its own new executor thread.
 */
package com.dorrarex.whocalls.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulersModule_ProvideSingleThreadSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideSingleThreadScheduler();
  }

  public static SchedulersModule_ProvideSingleThreadSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideSingleThreadScheduler() {
    // The factory does not cache this, so each call here starts a separate thread.
    Scheduler provided = SchedulerFactory.singleThreadScheduler();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final SchedulersModule_ProvideSingleThreadSchedulerFactory INSTANCE = new SchedulersModule_ProvideSingleThreadSchedulerFactory();
  }
}
