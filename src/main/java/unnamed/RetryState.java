/*
 * Exposes a retry counter's attempts, delay and limit, along with an exhausted check, a reset and
 * a delay setter.
 */
package unnamed;

public interface RetryState {
    int getAttempts();

    int getDelay();

    int getLimit();

    boolean isExhausted();

    void reset();

    void setDelay(int delay);
}
