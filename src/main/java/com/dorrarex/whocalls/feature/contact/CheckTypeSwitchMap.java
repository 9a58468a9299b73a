/*
 * Builds a table that turns each CheckType ordinal into a fixed case number from 1 to 4, so a
 * switch over CheckType can branch on plain ints.
 */
package com.dorrarex.whocalls.feature.contact;

public final class CheckTypeSwitchMap {
    /**
     * Sized by CheckType.values().length so every constant has a slot; a slot left unassigned
     * would read 0.
     */
    public static final int[] $SwitchMap$com$kaspersky$whocalls$feature$contact$CheckType = new int[CheckType.values().length];

    static {
        $SwitchMap$com$kaspersky$whocalls$feature$contact$CheckType[CheckType.PHONE_NUMBER_CHECK.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$feature$contact$CheckType[CheckType.INCOMING_CALL.ordinal()] = 2;
        $SwitchMap$com$kaspersky$whocalls$feature$contact$CheckType[CheckType.OUTGOING_CALL.ordinal()] = 3;
        $SwitchMap$com$kaspersky$whocalls$feature$contact$CheckType[CheckType.CALL_LOG_CHECK.ordinal()] = 4;
    }
}
