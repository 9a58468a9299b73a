/*
 * Dagger factory for the FirebaseJobDispatcher built by WorkerModule. It keeps the module and a
 * Context provider. Each get() resolves a Context and passes it to createJobDispatcher, which
 * builds a new dispatcher each time. A null result is rejected.
 */
package com.dorrarex.whocalls.core.di;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkerModule_ProvideJobDispatcherFactory implements Factory<FirebaseJobDispatcher> {
  private final WorkerModule module;

  private final Provider<Context> contextProvider;

  public WorkerModule_ProvideJobDispatcherFactory(WorkerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static FirebaseJobDispatcher provideJobDispatcher(WorkerModule instance, Context context) {
    FirebaseJobDispatcher provided = instance.createJobDispatcher(context);
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkerModule_ProvideJobDispatcherFactory create(WorkerModule module,
      Provider<Context> contextProvider) {
    return new WorkerModule_ProvideJobDispatcherFactory(module, contextProvider);
  }

  @Override
  public FirebaseJobDispatcher get() {
    // The Context provider is queried on every call.
    return provideJobDispatcher(module, contextProvider.get());
  }
}
