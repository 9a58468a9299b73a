/*
 * Declares cancellation and a request that takes a long count n.
 */
package unnamed;

public interface Subscription {

    void cancel();

    void request(long n);
}
