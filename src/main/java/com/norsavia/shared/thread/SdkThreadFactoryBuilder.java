package com.norsavia.shared.thread;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * This is a factory for producing instances of additional configured
 * {@link java.util.concurrent.ThreadFactory} matching crucial thread
 * priority policies
 *
 * @see #build()
 */
public class SdkThreadFactoryBuilder {

    /**
     * Copies the builder's current settings, so setters called after build() do not change
     * factories already built. Each factory has its own counter, so threads are named prefix-0,
     * prefix-1, and so on.
     */
    private static ThreadFactory getPreparedFactory(SdkThreadFactoryBuilder threadFactoryBuilder) {
        final String namePrefix = threadFactoryBuilder.mThreadNamePrefix;
        final Boolean daemon = threadFactoryBuilder.mDaemonThread;
        final Integer priority = threadFactoryBuilder.mPriority;

        final AtomicLong count = new AtomicLong(0);
        return new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                Thread thread = new Thread(runnable);
                // Without a prefix, the thread keeps the default name given by the Thread
                // constructor.
                if (namePrefix != null) {
                    thread.setName(namePrefix + '-' + count.getAndIncrement());
                }
                thread.setDaemon(daemon);
                // Thread.setPriority also lowers the value to the maximum priority of the thread's
                // group if it is higher.
                thread.setPriority(priority);
                return thread;
            }
        };
    }

    /**
     * Thread priority
     */
    private int mPriority = Thread.NORM_PRIORITY;

    /**
     * Thread name prefix
     */
    private String mThreadNamePrefix;

    /**
     * Thread type
     */
    private boolean mDaemonThread;

    /**
     * Builds a new instance of a {@link java.util.concurrent.ThreadFactory}
     * @return instance of {@link java.util.concurrent.ThreadFactory}
     */
    public ThreadFactory build() {
        return getPreparedFactory(this);
    }

    /**
     * Sets daemon behaviour for a new thread
     * @param b Thread state
     * @return current instance of {@link SdkThreadFactoryBuilder}
     */
    public SdkThreadFactoryBuilder setDaemon(boolean b) {
        mDaemonThread = b;
        return this;
    }

    /**
     * Sets a name prefix for a new thread
     * @param nameFormat Thread name prefix
     * @return current instance of {@link SdkThreadFactoryBuilder}
     */
    public SdkThreadFactoryBuilder setNamePrefix(String nameFormat) {
        // Null is rejected, so once a prefix is set it cannot be cleared on this builder.
        if (nameFormat == null) {
            throw new IllegalArgumentException();
        }

        mThreadNamePrefix = nameFormat;
        return this;
    }

    /**
     * Each instance of a {@link java.lang.Thread} is launched with a priority,
     * particular value of which can span from {@link java.lang.Thread#MIN_PRIORITY}
     * to {@link java.lang.Thread#MAX_PRIORITY}
     *
     * @param priority Priority of a created thread
     * @return current instance of {@link SdkThreadFactoryBuilder}
     */
    public SdkThreadFactoryBuilder setPriority(int priority) {
        // Values outside [MIN_PRIORITY, MAX_PRIORITY] are rejected before storing, so a built
        // factory never passes an out-of-range priority.
        if (priority < Thread.MIN_PRIORITY || priority > Thread.MAX_PRIORITY) {
            throw new IllegalArgumentException("Thread priority (" + priority
                    + ") must be in [" + Thread.MIN_PRIORITY + ", " + Thread.MAX_PRIORITY + "]");
        }

        mPriority = priority;
        return this;
    }
}
