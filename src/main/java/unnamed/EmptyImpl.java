package unnamed;

/**
 * Marker implementation with no members, so it adds no behaviour.
 */
public class EmptyImpl implements Marker {
}
