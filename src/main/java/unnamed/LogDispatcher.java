/*
 * Static fan-out of a string to two independent callback lists; each notify method calls every
 * registered JobCallback of its own list, in list order, with the given pattern.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LogDispatcher {

    private static final List<JobCallback> listeners = new ArrayList();

    private static final List<JobCallback> secondaryListeners = new ArrayList();

    private static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void notifySecondaryListeners(String pattern) {
        synchronized (secondaryListeners) {
            Iterator iterator = secondaryListeners.iterator();
            while (iterator.hasNext()) {
                JobCallback callback = (JobCallback) iterator.next();
                callback.invoke(pattern);
            }
        }
    }

    public static void notifyListeners(String pattern) {
        // The list's lock is held while callbacks run, and the ArrayList iterator throws
        // ConcurrentModificationException if a callback changes this list during the loop.
        synchronized (listeners) {
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                JobCallback callback = (JobCallback) iterator.next();
                callback.invoke(pattern);
            }

        }
    }
}
