package unnamed;

/**
 * Decides which priorities (android.util.Log levels) FileLogs writes.
 */
public interface CachePolicy {
    boolean shouldLog(int priority);
}
