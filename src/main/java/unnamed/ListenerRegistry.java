/*
 * Creates one shared registry lazily, using double-checked locking, and exposes its listener set
 * only as a read-only view.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {
    /**
     * Must be volatile so that the unlocked first read in getInstance sees a fully built object.
     */
    private static volatile ListenerRegistry instance;
    private final Set<NameValue> listeners = new HashSet();

    ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        ListenerRegistry listenerRegistry = instance;
        if (listenerRegistry == null) {
            synchronized (ListenerRegistry.class) {
                listenerRegistry = instance;
                if (listenerRegistry == null) {
                    listenerRegistry = new ListenerRegistry();
                    instance = listenerRegistry;
                }
            }
        }
        return listenerRegistry;
    }

    Set<NameValue> getListeners() {
        Set<NameValue> setUnmodifiableSet;
        synchronized (this.listeners) {
            // The unmodifiable wrapper is a live view that reflects later changes to the set; the
            // lock guards only the creation of the wrapper, not a caller's iteration over it.
            setUnmodifiableSet = Collections.unmodifiableSet(this.listeners);
        }
        return setUnmodifiableSet;
    }
}
