/*
 * Maps CloudInfoStatus ordinals to case numbers for switches over that enum: NoData is 1 and
 * LoadedFromCloud is 2, and any other constant keeps 0.
 */
package com.dorrarex.whocalls.feature.contact;

import com.dorrarex.whocalls.CloudInfoStatus;

public final class CloudStatusSwitchMap {
    public static final int[] $SwitchMap$com$kaspersky$whocalls$CloudInfoStatus = new int[CloudInfoStatus.values().length];

    static {
        $SwitchMap$com$kaspersky$whocalls$CloudInfoStatus[CloudInfoStatus.NoData.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$CloudInfoStatus[CloudInfoStatus.LoadedFromCloud.ordinal()] = 2;
    }
}
