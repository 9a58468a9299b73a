/*
 * Static logging shortcuts over Timber, plus file loggers that can be switched on and off at run
 * time. Each file logger is stored in a shared map under the key path + "/" + name and planted as
 * a Timber tree. Disabling it looks up the same key, uproots that tree and drops the entry. The
 * map is static, so every WLog instance sees the same set of loggers.
 */
package com.dorrarex.whocalls.internals;

import android.annotation.SuppressLint;

import com.dorrarex.components.logger.FileLogger;
import com.dorrarex.components.utils.annotations.NotObfuscated;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;


@SuppressLint("LoggerConditional")
@NotObfuscated
public final class WLog {

    /**
     * The key is built by string concatenation, for example path "logs" and name "a.txt" give
     * "logs/a.txt". Because of this, "logs/" and "logs" yield different keys even when they name
     * the same file.
     */
    private static final ConcurrentHashMap<String, FileLogger> loggers = new ConcurrentHashMap<>();


    /**
     * Level shortcuts that pass tag and message unchanged to Timber.
     */
    public static void d(String $PROJECT_NOT_OBFUSCATED_TAG, String message) { Timber.tag($PROJECT_NOT_OBFUSCATED_TAG).d(message); }
    public static void e(String $PROJECT_NOT_OBFUSCATED_TAG, String message) { Timber.tag($PROJECT_NOT_OBFUSCATED_TAG).e(message); }
    public static void i(String $PROJECT_NOT_OBFUSCATED_TAG, String message) { Timber.tag($PROJECT_NOT_OBFUSCATED_TAG).i(message); }
    public static void v(String $PROJECT_NOT_OBFUSCATED_TAG, String message) { Timber.tag($PROJECT_NOT_OBFUSCATED_TAG).v(message); }
    public static void w(String $PROJECT_NOT_OBFUSCATED_TAG, String message) { Timber.tag($PROJECT_NOT_OBFUSCATED_TAG).w(message); }


    /**
     * Throws IllegalArgumentException for a key that was never enabled or was already disabled.
     */
    public void disableFileLogger(String path, String name) {
        FileLogger logger = loggers.get(path + "/" + name);
        if (logger == null) {
            throw new IllegalArgumentException("The file logger '" + path + "/" + name + "' was not enabled.");
        }

        // The tree is uprooted before the entry is removed. Until the removal, a concurrent enable
        // of the same key still fails instead of planting a second logger.
        Timber.uproot(logger);

        loggers.remove(path + "/" + name);
    }

    /**
     * The File is built from the separate path and name, while the registry key is the joined
     * string.
     */
    public void enableFileLogger(String path, String name) {
        File file = new File(path, name);
        FileLogger fileLogger = new FileLogger(file);

        // The FileLogger is built before this check, so a duplicate call still constructs one but
        // never plants it.
        FileLogger existing = loggers.putIfAbsent(path + "/" + name, fileLogger);
        // putIfAbsent checks and inserts in one atomic step, so of two concurrent enables for the
        // same key only one wins and plants its logger.
        if (existing != null) {
            throw new IllegalArgumentException("The file logger '" + path + "/" + name + "' was already enabled.");
        }

        // Planted only after the entry is registered, so every planted file logger can later be
        // found and uprooted by disableFileLogger.
        Timber.plant(fileLogger);
    }
}
