/*
 * Base for a unit of work run against a `WhoCallsDatabase`, with listeners told when it starts and
 * finishes. `execute` stores the database in `engine` only for the duration of `performWork`, then
 * clears it.
 */
package unnamed;

import com.dorrarex.whocalls.impl.WhoCallsDatabase;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ObservableTask {
    protected WhoCallsDatabase engine;
    /**
     * Copy-on-write, so listeners may add or remove listeners during a notification without
     * disturbing the loop in progress.
     */
    private final List<TaskListener> listeners = new CopyOnWriteArrayList<>();

    public interface TaskListener {
        void onFinished(ObservableTask task, boolean successful);

        void onStarted(ObservableTask task);
    }

    protected abstract boolean performWork();

    protected ObservableTask() {
    }

    /**
     * Null listeners are ignored rather than stored.
     */
    public void addListener(TaskListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(TaskListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    protected void notifyFinished(ObservableTask task, boolean result) {
        for (TaskListener listener : this.listeners) {
            listener.onFinished(task, result);
        }
    }

    protected void notifyStarted(ObservableTask task) {
        for (TaskListener listener : this.listeners) {
            listener.onStarted(task);
        }
    }

    /**
     * The finished notification fires even if a start listener or `performWork` throws, reporting
     * false in that case. `engine` is nulled even if a finished listener throws, and any exception
     * still propagates to the caller.
     */
    public final void execute(WhoCallsDatabase engine2) {
        this.engine = engine2;
        boolean result = false;
        try {
            notifyStarted(this);
            result = performWork();
        } finally {
            try {
                notifyFinished(this, result);
            } finally {
                this.engine = null;
            }
        }
    }
}
