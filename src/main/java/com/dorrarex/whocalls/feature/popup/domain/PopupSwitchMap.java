/*
 * Holds four lookup tables that turn ordinals of CallStatus, IncomingSpamCallActionSetting and
 * PopupSetting constants into small fixed ints. They are filled once when the class loads. Each
 * array has one slot per enum constant, and slots for constants not assigned below keep Java's
 * default 0.
 */
package com.dorrarex.whocalls.feature.popup.domain;

import com.dorrarex.whocalls.core.platform.IncomingSpamCallActionSetting;
import com.dorrarex.whocalls.core.platform.PopupSetting;
import com.dorrarex.whocalls.feature.calllog.CallStatus;

public final class PopupSwitchMap {
    /**
     * Only Missed and Rejected get entries, so every other CallStatus reads as 0.
     */
    public static final int[] $SwitchMap$com$kaspersky$whocalls$feature$calllog$CallStatus = new int[CallStatus.values().length];
    public static final int[] $SwitchMap$com$kaspersky$whocalls$core$platform$IncomingSpamCallActionSetting;
    public static final int[] $SwitchMap$com$kaspersky$whocalls$core$platform$PopupSetting;
    public static final int[] $SwitchMap$com$kaspersky$whocalls$core$platform$PopupSetting$;

    static {
        $SwitchMap$com$kaspersky$whocalls$feature$calllog$CallStatus[CallStatus.Missed.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$feature$calllog$CallStatus[CallStatus.Rejected.ordinal()] = 2;
        // The remaining arrays are created inside the static block, so they are sized and filled
        // before any reader can reach these fields.
        $SwitchMap$com$kaspersky$whocalls$core$platform$IncomingSpamCallActionSetting = new int[IncomingSpamCallActionSetting.values().length];
        // The values 1, 2 and 3 follow the order of these statements, not the enum's declaration
        // order.
        $SwitchMap$com$kaspersky$whocalls$core$platform$IncomingSpamCallActionSetting[IncomingSpamCallActionSetting.BLOCK_ALL.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$core$platform$IncomingSpamCallActionSetting[IncomingSpamCallActionSetting.NOTIFY.ordinal()] = 2;
        $SwitchMap$com$kaspersky$whocalls$core$platform$IncomingSpamCallActionSetting[IncomingSpamCallActionSetting.BLOCK_CATEGORIES.ordinal()] = 3;
        $SwitchMap$com$kaspersky$whocalls$core$platform$PopupSetting = new int[PopupSetting.values().length];
        $SwitchMap$com$kaspersky$whocalls$core$platform$PopupSetting[PopupSetting.ShowAlways.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$core$platform$PopupSetting[PopupSetting.ShowForUnknown.ordinal()] = 2;
        // This table receives exactly the same entries as the previous PopupSetting table. Both
        // give 1 for ShowAlways, 2 for ShowForUnknown, and 0 for any other setting.
        $SwitchMap$com$kaspersky$whocalls$core$platform$PopupSetting$ = new int[PopupSetting.values().length];
        $SwitchMap$com$kaspersky$whocalls$core$platform$PopupSetting$[PopupSetting.ShowAlways.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$core$platform$PopupSetting$[PopupSetting.ShowForUnknown.ordinal()] = 2;
    }
}
