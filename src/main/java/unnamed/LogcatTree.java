/*
 * Timber tree that forwards only Android `ERROR` (6) and `ASSERT` (7) messages to logcat, under a
 * "#whocalls" tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;

import timber.log.Timber;

public final class LogcatTree extends Timber.Tree {
    @Override
    public boolean isLoggable(String tag, int priority) {
        return priority > 5;
    }

    @Override
    @SuppressLint({"LogNotTimber"})
    protected void log(int priority, String tag, String message, Throwable t) {
        // Non-null tags are appended after a colon, so every line shares the same prefix and can
        // be filtered together.
        String realTag = tag == null ? "#whocalls" : "#whocalls:" + tag;
        // Any message with a throwable is logged at error level, whatever its priority.
        if (t != null) {
            Log.e(realTag, message, t);
            return;
        }
        if (priority == 3) {
            Log.d(realTag, message);
        } else if (priority == 4) {
            Log.i(realTag, message);
        } else if (priority == 5) {
            Log.w(realTag, message);
        } else if (priority != 6 && priority != 7) {
            Log.i(realTag, message);
        } else {
            Log.e(realTag, message);
        }
    }
}
