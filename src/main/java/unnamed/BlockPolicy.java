package unnamed;

/**
 * Categories blockPolicy.
 */
public enum BlockPolicy {
    /**
     * Inform category block-policy.
     */
    INFORM("inform"),
    /**
     * Block all category block-policy.
     */
    BLOCK_ALL("block_all"),
    /**
     * Block by category block-policy.
     */
    BLOCK_BY_CATEGORIES("block_by_cat");

    /**
     * The lowercase wire string for each policy. BLOCK_BY_CATEGORIES maps to "block_by_cat", not
     * to its own name.
     */
    private final String value;

    BlockPolicy(String value) {
        this.value = value;
    }

    /**
     * @return value.
     */
    public final String getValue() {
        return this.value;
    }
}
