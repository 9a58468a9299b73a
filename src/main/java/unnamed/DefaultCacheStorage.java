package unnamed;

import android.util.Log;

/**
 * "time L/tag: message", then the stack trace when there is one, ending with a line break.
 */
public final class DefaultCacheStorage implements CacheStorage {
    private static final String LEVELS = "??VDIWEA";

    @Override
    public String formatLine(String time, int priority, String tag, String message, Throwable t) {
        char level = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
        StringBuilder line = new StringBuilder().append(time).append(' ').append(level).append('/').append(tag)
                .append(": ").append(message).append('\n');
        if (t != null) {
            line.append(Log.getStackTraceString(t)).append('\n');
        }
        return line.toString();
    }
}
