/*
 * Turns a CallDirection into an integer code through a public wrapper that delegates to a private
 * switch; for example, OUTGOING yields -1 and INCOMING yields 0.
 */
package com.dorrarex.whocalls.feature.popup.view;

import unnamed.CallDirection;

public final class CallDirectionCodes {

    public static final int getDirectionCode(CallDirection $this$directionCode) {
        return computeDirectionCode($this$directionCode);
    }

    // Outgoing calls (blocked or not) map to -1, everything else to 0.
    private static final int computeDirectionCode(CallDirection $this$computeDirectionCode) {
        // A null direction throws NullPointerException here, because the switch reads its ordinal.
        switch ($this$computeDirectionCode) {
            case OUTGOING:
                return -1;
            case BLOCKED_OUTGOING:
                return -1;
            default:
                return 0;
        }
    }
}
