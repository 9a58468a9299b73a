/*
 * Holds two case-number tables, indexed by ordinal, for switches over BlackWhiteState and
 * PhoneBookInfoStatus. Each table numbers its constants 1 to 3 in the order listed in the static
 * block.
 */
package com.dorrarex.whocalls.feature.contact;

import com.dorrarex.whocalls.BlackWhiteState;
import com.dorrarex.whocalls.PhoneBookInfoStatus;

public final class StatusSwitchMap {
    public static final int[] $SwitchMap$com$kaspersky$whocalls$BlackWhiteState = new int[BlackWhiteState.values().length];
    /**
     * Allocated in the static block rather than at declaration; both tables are complete once
     * class initialization finishes.
     */
    public static final int[] $SwitchMap$com$kaspersky$whocalls$PhoneBookInfoStatus;

    static {
        // Any constant not listed keeps 0, which matches none of the numbered cases.
        $SwitchMap$com$kaspersky$whocalls$BlackWhiteState[BlackWhiteState.None.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$BlackWhiteState[BlackWhiteState.InBlackList.ordinal()] = 2;
        $SwitchMap$com$kaspersky$whocalls$BlackWhiteState[BlackWhiteState.InWhiteList.ordinal()] = 3;
        $SwitchMap$com$kaspersky$whocalls$PhoneBookInfoStatus = new int[PhoneBookInfoStatus.values().length];
        $SwitchMap$com$kaspersky$whocalls$PhoneBookInfoStatus[PhoneBookInfoStatus.NotLoaded.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$PhoneBookInfoStatus[PhoneBookInfoStatus.NoData.ordinal()] = 2;
        $SwitchMap$com$kaspersky$whocalls$PhoneBookInfoStatus[PhoneBookInfoStatus.Loaded.ordinal()] = 3;
    }
}
