package com.dorrarex.whocalls.core.di;

import io.reactivex.Scheduler;

import java.util.concurrent.Executors;

import unnamed.ld0;
import unnamed.m30;

public abstract class SchedulerFactory {

    /**
     * main and ui share m30.a(). io and ioExecutor share ld0.c().
     */
    static Scheduler mainScheduler() {
        return m30.a();
    }

    static Scheduler uiScheduler() {
        return m30.a();
    }

    static Scheduler ioScheduler() {
        return ld0.c();
    }

    static Scheduler ioExecutorScheduler() {
        return ld0.c();
    }

    /**
     * Every call creates a new single-thread executor.
     */
    static Scheduler singleThreadScheduler() {
        return ld0.b(Executors.newSingleThreadExecutor());
    }

    static Scheduler computationScheduler() {
        return ld0.a();
    }

}
