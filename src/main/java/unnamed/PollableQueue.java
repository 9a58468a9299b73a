/*
 * A Queue2 whose poll is redeclared to return an element of type T.
 */
package unnamed;

public interface PollableQueue<T> extends Queue2<T> {
    @Override
    T poll();
}
