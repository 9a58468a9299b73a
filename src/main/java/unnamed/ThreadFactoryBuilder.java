package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds a ThreadFactory whose threads are named "name-N" and take the set priority and daemon flag.
 */
public final class ThreadFactoryBuilder {
    private String name = "pool";
    private int priority = Thread.NORM_PRIORITY;
    private boolean daemon;

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDaemon(boolean daemon) {
        this.daemon = daemon;
    }

    public ThreadFactory build() {
        final String name = this.name;
        final int priority = this.priority;
        final boolean daemon = this.daemon;
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
                thread.setPriority(priority);
                thread.setDaemon(daemon);
                return thread;
            }
        };
    }
}
