/*
 * Timber tree that hands log calls to FileLogs, which the constructor sets up once for the app's
 * logs directory. Each call is first gated by isLoggable, and then log prefixes the tag and routes
 * the message by priority.
 */
package com.dorrarex.whocalls.feature.logs;

import android.content.Context;
import android.util.Log;

import com.dorrarex.whocalls.core.platform.SettingsStorage;
import com.dorrarex.whocalls.feature.eula.EulaManager;

import unnamed.CacheConfig;
import unnamed.FileLogger;
import unnamed.FileLogs;
import timber.log.Timber;

/**
 * Store logs into log files if file logging is enabled and the EULA is accepted.
 */
public final class FileLoggingTree extends Timber.Tree {

    private final SettingsStorage settings;
    private final EulaManager eulaManager;

    public FileLoggingTree(Context context, SettingsStorage settings, EulaManager eulaManager) {
        this.settings = settings;
        this.eulaManager = eulaManager;
        String dir = context.getFilesDir().getAbsolutePath() + "/logs";
        CacheConfig.Builder builder = new CacheConfig.Builder("log", "logs.zip", dir);
        // 5242880 equals 5 × 1024 × 1024.
        builder.setMaxSize(5242880);
        builder.setRetryCount(3);
        CacheConfig config = builder.build();

        FileLogs.init(config, new FileLogger(config));
    }

    @Override
    protected boolean isLoggable(String tag, int priority) {
        // Both checks run on every call, so switching file logging off or a non-accepted EULA
        // takes effect at the next log line.
        return settings.isLoggingToFile() && eulaManager.isEulaAccepted();
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // A null tag gives "#whocalls"; the tag "License" gives "#whocalls:License".
        String fullTag = tag == null ? "#whocalls" : "#whocalls:" + tag;

        switch (priority) {
            case Log.VERBOSE:
                FileLogs.verbose(fullTag, message, t);
                break;
            case Log.DEBUG:
                FileLogs.debug(fullTag, message, t);
                break;
            case Log.INFO:
                FileLogs.info(fullTag, message, t);
                break;
            case Log.WARN:
                FileLogs.warn(fullTag, message, t);
                break;
            case Log.ERROR:
            // ASSERT shares the error level, and unknown priorities fall back to info.
            case Log.ASSERT:
                FileLogs.error(fullTag, message, t);
                break;
            default:
                FileLogs.info(fullTag, message, t);
        }
    }
}
