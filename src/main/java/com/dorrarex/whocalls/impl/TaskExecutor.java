/*
 * Runs submitted tasks on a cached pool of named, daemon, minimum-priority threads, creating
 * threads on demand and reusing idle ones.
 */
package com.dorrarex.whocalls.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import unnamed.ThreadFactoryBuilder;

/**
 * Task executor.
 */
public class TaskExecutor {

    private final ExecutorService executor;

    public TaskExecutor() {
        ThreadFactoryBuilder build = new ThreadFactoryBuilder();
        build.setName(TaskExecutor.class.getSimpleName());
        build.setPriority(1);
        build.setDaemon(true);

        ThreadFactory threadFactory = build.build();

        executor = Executors.newCachedThreadPool(threadFactory);
    }

    public void submitTask(Runnable runnable) {
        // The returned Future is dropped, so an exception from the task stays inside it and is not
        // reported.
        executor.submit(runnable);
    }
}
