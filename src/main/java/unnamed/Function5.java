package unnamed;

/**
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
public interface Function5<T, U> {

    /**
     * Applies a function to the value and returns a result.
     * @param t the value
     * @return the resulting value
     */
    U apply(T t);
}
