/*
 * Three-valued verdict; ordinals are 0 for GOOD, 1 for BAD and 2 for UNKNOWN.
 */
package unnamed;

public enum Verdict {
    GOOD,
    BAD,
    UNKNOWN
}
