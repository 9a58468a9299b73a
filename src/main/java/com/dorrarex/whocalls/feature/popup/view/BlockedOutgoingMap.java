/*
 * Maps CallDirection ordinals to branch numbers: BLOCKED_OUTGOING gives 1 and OUTGOING gives 2.
 */
package com.dorrarex.whocalls.feature.popup.view;

import unnamed.CallDirection;

/** Switch lookup table for outgoing call directions. */
public final class BlockedOutgoingMap {
    /**
     * Sized from values(), so every ordinal is a valid index; directions never assigned keep 0.
     */
    public static final int[] $SwitchMap$unnamed$CallDirection = new int[CallDirection.values().length];

    static {
        $SwitchMap$unnamed$CallDirection[CallDirection.BLOCKED_OUTGOING.ordinal()] = 1;
        $SwitchMap$unnamed$CallDirection[CallDirection.OUTGOING.ordinal()] = 2;
    }
}
