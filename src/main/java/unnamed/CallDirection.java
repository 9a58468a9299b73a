/*
 * Call directions and outcomes; isCalling is true only for INCOMING.
 */
package unnamed;

public enum CallDirection {
    INCOMING,
    OUTGOING,
    MISSED_INCOMING,
    ENDED_INCOMING,
    BLOCKED_OUTGOING,
    NONE;

    public final boolean isCalling() {
        return values()[ordinal()] == INCOMING;
    }
}
