/*
 * Predicate that decides whether a FilterItem is accepted, given an extra balance flag.
 */
package unnamed;

public interface Filter2 {
    boolean accept(FilterItem item, boolean balance);
}
