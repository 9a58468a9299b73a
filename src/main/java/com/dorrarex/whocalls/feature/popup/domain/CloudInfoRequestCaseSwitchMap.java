/*
 * Turns each CloudInfoRequestCase constant's ordinal into a fixed small int, filled once when the
 * class loads.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import com.dorrarex.whocalls.CloudInfoRequestCase;

public final class CloudInfoRequestCaseSwitchMap {
    public static final int[] $SwitchMap$com$kaspersky$whocalls$CloudInfoRequestCase = new int[CloudInfoRequestCase.values().length];

    static {
        // The array has one slot per enum constant, and any constant not assigned here keeps
        // Java's default 0.
        $SwitchMap$com$kaspersky$whocalls$CloudInfoRequestCase[CloudInfoRequestCase.IncomingCall.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$CloudInfoRequestCase[CloudInfoRequestCase.OutgoingCall.ordinal()] = 2;
    }
}
