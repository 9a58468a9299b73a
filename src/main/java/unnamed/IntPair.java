/*
 * Immutable holder for two int values, exposed as public final fields.
 */
package unnamed;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int f, int s) {
        this.first = f;
        this.second = s;
    }
}
