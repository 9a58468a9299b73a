/*
 * Dagger factory for LogTracker, which needs no dependencies.
 */
package com.dorrarex.whocalls.feature.analytics.tracker;

import dagger.internal.Factory;

public final class LogTracker_Factory implements Factory<LogTracker> {
  @Override
  public LogTracker get() {
    return newInstance();
  }

  public static LogTracker_Factory create() {
    // Returns the one shared factory held by the Holder class, while get still builds a new
    // LogTracker on every call.
    return Holder.INSTANCE;
  }

  public static LogTracker newInstance() {
    return new LogTracker();
  }

  private static final class Holder {
    private static final LogTracker_Factory INSTANCE = new LogTracker_Factory();
  }
}
