package unnamed;

import android.util.Log;

/**
 * Static entry of the file log: each call formats one entry with the config's formatter and
 * hands it to the store. Nothing is written before init.
 */
public final class FileLogs {
    private static volatile CacheConfig config;
    private static volatile FileStore store;

    private FileLogs() {
    }

    public static void init(CacheConfig cacheConfig, FileStore fileStore) {
        config = cacheConfig;
        store = fileStore;
    }

    public static void verbose(String tag, String message, Throwable t) {
        log(Log.VERBOSE, tag, message, t);
    }

    public static void debug(String tag, String message, Throwable t) {
        log(Log.DEBUG, tag, message, t);
    }

    public static void info(String tag, String message, Throwable t) {
        log(Log.INFO, tag, message, t);
    }

    public static void warn(String tag, String message, Throwable t) {
        log(Log.WARN, tag, message, t);
    }

    public static void error(String tag, String message, Throwable t) {
        log(Log.ERROR, tag, message, t);
    }

    private static void log(int priority, String tag, String message, Throwable t) {
        CacheConfig cacheConfig = config;
        FileStore fileStore = store;
        if (cacheConfig == null || fileStore == null || !cacheConfig.getPolicy().shouldLog(priority)) {
            return;
        }
        String time = cacheConfig.getListener().format(System.currentTimeMillis());
        fileStore.setFolder(cacheConfig.getStorage().formatLine(time, priority, tag, message, t));
    }
}
