/*
 * Generic source that accepts a Listener typed to T through subscribe.
 */
package unnamed;

public interface Subscribable<T> {
    void subscribe(Listener<T> listener);
}
