package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide pool for background work; its threads are daemons.
 */
public final class BackgroundExecutors {
    private static volatile ExecutorService executor;

    private BackgroundExecutors() {
    }

    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (BackgroundExecutors.class) {
                if (executor == null) {
                    ThreadFactoryBuilder builder = new ThreadFactoryBuilder();
                    builder.setName(BackgroundExecutors.class.getSimpleName());
                    builder.setDaemon(true);
                    executor = Executors.newCachedThreadPool(builder.build());
                }
            }
        }
        return executor;
    }
}
