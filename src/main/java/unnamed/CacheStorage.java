package unnamed;

/**
 * Builds the line stored in the log file for one entry.
 */
public interface CacheStorage {
    String formatLine(String time, int priority, String tag, String message, Throwable t);
}
