/*
 * Named task that runs a fixed set of callbacks and then notifies `LogDispatcher`.
 */
package unnamed;

import java.util.List;

public class ScheduledJob extends NamedTask {
    private final List<JobCallback> tasks;

    public ScheduledJob() {
        // The task list is built once per job, so every later `run` reuses the same callbacks.
        this.tasks = new TaskFactory().createTasks();
    }

    @Override
    public void run() {
        // Callbacks run in list order. If one throws, the remaining callbacks and the
        // `LogDispatcher` notification are skipped.
        for (JobCallback task : this.tasks) {
            task.execute(getName());
        }
        LogDispatcher.notifyListeners(getName());
    }
}
