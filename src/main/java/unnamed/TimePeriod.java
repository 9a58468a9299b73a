/*
 * Enum with two constants, MONTH and YEAR, and no behaviour.
 */
package unnamed;

public enum TimePeriod {
    MONTH,
    YEAR
}
