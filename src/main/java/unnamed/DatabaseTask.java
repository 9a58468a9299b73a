package unnamed;

import com.dorrarex.whocalls.impl.WhoCallsDatabase;

/**
 * A task that works on the database it is executed with; the database is set only while it runs.
 */
public abstract class DatabaseTask extends ObservableTask {
    protected WhoCallsDatabase database;

    @Override
    protected final boolean performWork() {
        database = engine;
        try {
            return execute();
        } finally {
            database = null;
        }
    }

    protected abstract boolean execute();
}
