/*
 * Dagger factory for the scheduler from SchedulerFactory.ioExecutorScheduler. That is the same
 * Schedulers.io() instance that ProvideIoSchedulerFactory returns. create() hands out one shared
 * factory held in InstanceHolder.
 */
package com.dorrarex.whocalls.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulersModule_ProvideIoFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideIo();
  }

  public static SchedulersModule_ProvideIoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideIo() {
    Scheduler provided = SchedulerFactory.ioExecutorScheduler();
    // This is ioExecutorScheduler, not ioScheduler, although both currently return
    // Schedulers.io().
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final SchedulersModule_ProvideIoFactory INSTANCE = new SchedulersModule_ProvideIoFactory();
  }
}
