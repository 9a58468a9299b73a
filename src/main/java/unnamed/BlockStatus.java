package unnamed;

/**
 * Determines is number blocked for filtering or not.
 */
public enum BlockStatus {

    /**
     * Number is not blocked for filtering calls.
     */
    @EnumValue("0")
    NotBlocked,
    /**
     * Number is blocked for filtering calls.
     */
    @EnumValue("1")
    Blocked
}
