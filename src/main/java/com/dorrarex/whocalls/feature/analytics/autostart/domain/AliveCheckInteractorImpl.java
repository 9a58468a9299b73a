/*
 * Measures the time between app launches and reports it to analytics. saveAliveTime stores the
 * current time in the repository. sendAliveDuration reads that stored time, reports the gap in
 * seconds when the repository is not enabled, and then stores a fresh time for the next launch.
 * openAutostartSettings only calls the scheduler's schedule method.
 */
package com.dorrarex.whocalls.feature.analytics.autostart.domain;

import com.dorrarex.whocalls.core.platform.time.TimeProvider;
import com.dorrarex.whocalls.feature.analytics.Analytics;
import com.dorrarex.whocalls.feature.analytics.autostart.AliveCheckScheduler;
import com.dorrarex.whocalls.feature.analytics.autostart.data.AliveCheckRepository;

import java.util.concurrent.TimeUnit;

public final class AliveCheckInteractorImpl implements AliveCheckInteractor {
    private final AliveCheckRepository dataStorage;
    private final Analytics analytics;
    private final TimeProvider timeProvider;
    private final AliveCheckScheduler autostartController;

    public AliveCheckInteractorImpl(
            AliveCheckRepository dataStorage,
            Analytics analytics,
            TimeProvider timeProvider,
            AliveCheckScheduler autostartController
    ) {
        this.dataStorage = dataStorage;
        this.analytics = analytics;
        this.timeProvider = timeProvider;
        this.autostartController = autostartController;
    }

    @Override
    public void openAutostartSettings() {
        autostartController.schedule();
    }

    @Override
    public void saveAliveTime() {
        dataStorage.setLastCheckTime(timeProvider.getCurrentTime());
    }

    @Override
    public void sendAliveDuration() {
        // The report is sent only when isEnabled returns false; the timestamp is refreshed in both
        // cases.
        if (!dataStorage.isEnabled()) {
            // -1 is reported when the repository returns -1 as the last check time.
            long durationSeconds = -1;
            final long lastCheckTime = dataStorage.getLastCheckTime();
            if (lastCheckTime != -1) {
                long currentTime = timeProvider.getCurrentTime();
                // Milliseconds are truncated to whole seconds: a last time of 1,000,000 and a
                // current time of 1,090,500 give 90,500 ms, reported as 90.
                durationSeconds = TimeUnit.MILLISECONDS.toSeconds(currentTime - dataStorage.getLastCheckTime());
            }
            analytics.onAppColdStartByLauncher(durationSeconds);
        }
        // This runs after the report, so the difference above is measured against the time stored
        // earlier rather than the one written here.
        saveAliveTime();
    }
}
