package com.dorrarex.whocalls.feature.popup.view;

import unnamed.CallDirection;

/** Switch lookup table mapping call directions to branch indices. */
public final class CallDirectionMap {
    /**
     * Sized by values() so every ordinal has a slot. Directions not listed keep 0, the default
     * branch.
     */
    public static final int[] $SwitchMap$unnamed$CallDirection = new int[CallDirection.values().length];

    static {
        $SwitchMap$unnamed$CallDirection[CallDirection.INCOMING.ordinal()] = 1;
        $SwitchMap$unnamed$CallDirection[CallDirection.OUTGOING.ordinal()] = 2;
    }
}
