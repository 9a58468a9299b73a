/*
 * Supplies the RxJava schedulers that the SchedulersModule factories hand to Dagger. Most methods
 * return a scheduler shared across the process under different names. The single-thread one is
 * built fresh on each call.
 */
package com.dorrarex.whocalls.core.di;

import io.reactivex.Scheduler;

import java.util.concurrent.Executors;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class SchedulerFactory {

    /**
     * main and ui share AndroidSchedulers.mainThread(). io and ioExecutor share Schedulers.io().
     */
    static Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    static Scheduler uiScheduler() {
        return AndroidSchedulers.mainThread();
    }

    static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    static Scheduler ioExecutorScheduler() {
        return Schedulers.io();
    }

    static Scheduler singleThreadScheduler() {
        // Each call wraps a new single-thread executor, so two calls yield schedulers on two
        // different threads. Tasks on one returned scheduler run one at a time, in order.
        return Schedulers.from(Executors.newSingleThreadExecutor());
    }

    static Scheduler computationScheduler() {
        return Schedulers.computation();
    }

}
