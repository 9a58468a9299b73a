package com.dorrarex.whocalls;

/**
 * Membership of a number in the user's lists. Stored in the database by ordinal.
 */
public enum BlackWhiteState {
    None,
    InBlackList,
    InWhiteList;

    /**
     * Decodes a stored ordinal; an unknown value gives None.
     */
    public static BlackWhiteState fromInt(int value) {
        final BlackWhiteState[] states = values();
        return value >= 0 && value < states.length ? states[value] : None;
    }
}
