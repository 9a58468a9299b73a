/*
 * Process-wide holder for three executors. All three are created once, in the private constructor
 * of a single eagerly built instance, and the static getters return them. The io executor service
 * and the background executor come from ExecutorProvider. The direct executor runs each task on
 * the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {
    private static final ExecutorHolder INSTANCE = new ExecutorHolder();

    private final ExecutorService ioExecutor;
    private final Executor directExecutor;
    private final Executor backgroundExecutor;

    static final class DirectExecutor implements Executor {
        @Override
        public final void execute(Runnable r) {
            // The task runs synchronously on the caller's thread and has finished when execute
            // returns.
            r.run();
        }
    }

    private ExecutorHolder() {
        this.ioExecutor = ExecutorProvider.createExecutorService();
        this.directExecutor = new DirectExecutor();
        this.backgroundExecutor = ExecutorProvider.createExecutor();
    }

    static ExecutorService getIoExecutor() {
        return INSTANCE.ioExecutor;
    }

    public static Executor getDirectExecutor() {
        return INSTANCE.directExecutor;
    }

    public static Executor getBackgroundExecutor() {
        return INSTANCE.backgroundExecutor;
    }
}
