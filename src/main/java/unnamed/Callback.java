/*
 * Receives a completed Response3 of any type through a single callback method.
 */
package unnamed;

public interface Callback {
    void onResult(Response3<?> response);
}
