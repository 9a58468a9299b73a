package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

    /**
     * Packs the log files into the archive named by the config (in the log folder) and returns it.
     * A failure to write it is thrown as a RuntimeException.
     */
    public static File getLogFile() {
        CacheConfig cacheConfig = requireConfig();
        File archive = new File(cacheConfig.getIdentifier(), cacheConfig.getDirectory());
        byte[] buffer = new byte[8192];
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            for (File file : store.listFiles2()) {
                // The archive's name also starts with the log name.
                if (file.equals(archive)) {
                    continue;
                }
                zip.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        zip.write(buffer, 0, read);
                    }
                }
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot pack the log files", e);
        }
        return archive;
    }

    /**
     * Deletes the log files and the archive; the next entry starts a new file.
     */
    public static void clearLogs() {
        CacheConfig cacheConfig = requireConfig();
        for (File file : store.listFiles2()) {
            file.delete();
        }
        new File(cacheConfig.getIdentifier(), cacheConfig.getDirectory()).delete();
    }

    public static long getLogSize() {
        requireConfig();
        return store.getTotalSize();
    }

    private static CacheConfig requireConfig() {
        CacheConfig cacheConfig = config;
        if (cacheConfig == null || store == null) {
            throw new IllegalStateException("File log is not initialized");
        }
        return cacheConfig;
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
