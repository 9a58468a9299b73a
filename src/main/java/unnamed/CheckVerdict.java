/*
 * Enumerates six check verdicts, from NOT_CHECKED through DEFAULT.
 */
package unnamed;

public enum CheckVerdict {
    NOT_CHECKED,
    PRIVATE,
    UNKNOWN,
    SPAM,
    KSN_NO_NAME,
    DEFAULT
}
