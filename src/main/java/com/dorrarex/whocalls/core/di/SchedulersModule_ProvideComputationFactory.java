/*
 * Dagger factory with no dependencies that supplies the computation scheduler from
 * SchedulerFactory. create() always returns the one shared factory instance. get() and
 * provideComputation() call SchedulerFactory on every use and reject a null result.
 */
package com.dorrarex.whocalls.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulersModule_ProvideComputationFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideComputation();
  }

  public static SchedulersModule_ProvideComputationFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideComputation() {
    Scheduler provided = SchedulerFactory.computationScheduler();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    /**
     * Holder-class idiom: the JVM builds INSTANCE once, the first time create() touches
     * InstanceHolder.
     */
    private static final SchedulersModule_ProvideComputationFactory INSTANCE = new SchedulersModule_ProvideComputationFactory();
  }
}
