package unnamed;

/**
 * Holds a single immutable boolean value.
 */
public class BooleanHolder {
    /**
     * Final, so the value cannot change after the constructor sets it.
     */
    public final boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }
}
