/*
 * Uncaught-exception handler that logs the throwable under the "Kashell" tag and stores a flag
 * saying the product crashed during that test.
 */
package unnamed;

import timber.log.Timber;
import com.dorrarex.whocalls.core.platform.SettingsStorage;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final SettingsStorage settings;

    public CrashHandler(SettingsStorage settingsStorage) {
        this.settings = settingsStorage;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Timber.tag("Kashell").e(e);
        this.settings.setProductCrashedDuringKashellTest(true);
    }
}
