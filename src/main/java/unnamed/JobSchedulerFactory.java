/*
 * Supplies the dependency-injection graph with a job scheduler object. It pulls a Context,
 * EventStore, scheduler and Clock from their providers and passes them to
 * SchedulingModule.jobScheduler. get does this on every call without caching, so whether callers
 * share one object depends on that module method and on any scoping around this factory. create
 * and the constructor are interchangeable; provideJobScheduler is the static path that get uses.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobSchedulerFactory implements Factory<com.google.android.datatransport.runtime.scheduling.jobscheduling.s> {
  private final Provider<Context> contextProvider;

  private final Provider<EventStore> storeProvider;

  private final Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.g> schedulerProvider;

  private final Provider<Clock> clockProvider;

  public JobSchedulerFactory(
      Provider<Context> contextProvider,
      Provider<EventStore> storeProvider,
      Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.g> schedulerProvider,
      Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
    this.clockProvider = clockProvider;
  }

  public static JobSchedulerFactory create(
      Provider<Context> contextProvider,
      Provider<EventStore> storeProvider,
      Provider<com.google.android.datatransport.runtime.scheduling.jobscheduling.g> schedulerProvider,
      Provider<Clock> clockProvider) {
    return new JobSchedulerFactory(contextProvider, storeProvider, schedulerProvider, clockProvider);
  }

  public static com.google.android.datatransport.runtime.scheduling.jobscheduling.s provideJobScheduler(
      Context context, EventStore store,
      com.google.android.datatransport.runtime.scheduling.jobscheduling.g scheduler, Clock clock) {
    // A null result from the module method throws NullPointerException with this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(SchedulingModule.jobScheduler(context, store, scheduler, clock), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public com.google.android.datatransport.runtime.scheduling.jobscheduling.s get() {
    // Providers are queried left to right: context, store, scheduler, then clock.
    return provideJobScheduler(contextProvider.get(), storeProvider.get(), schedulerProvider.get(), clockProvider.get());
  }
}
