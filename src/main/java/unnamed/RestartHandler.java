package unnamed;

import timber.log.Timber;

/**
 * Runs when the SDK's auto-restart alarm or job fires. The service itself is restarted by the job;
 * nothing else is kept across a restart, so this only records it.
 */
public final class RestartHandler {
    private RestartHandler() {
    }

    public static void onAutoRestart() {
        Timber.d("SDK restarted by the auto-restart alarm");
    }
}
