package com.dorrarex.whocalls;

/**
 * Type of a call. Stored in the database by ordinal.
 */
public enum CallType {
    None,
    Incoming,
    Outgoing,
    Missed,
    Rejected,
    Blocked;

    /**
     * Decodes a stored ordinal; an unknown value gives None.
     */
    public static CallType fromInt(int value) {
        final CallType[] types = values();
        return value >= 0 && value < types.length ? types[value] : None;
    }
}
