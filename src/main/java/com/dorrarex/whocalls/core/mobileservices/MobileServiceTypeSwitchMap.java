/*
 * Holds a lookup table from MobileServiceType ordinal to the case numbers 1 to 4, filled once when
 * the class loads, so code that switches on the enum can branch on these fixed ints.
 */
package com.dorrarex.whocalls.core.mobileservices;

import com.dorrarex.whocalls.feature.huawei.data.MobileServiceType;

public final class MobileServiceTypeSwitchMap {
    /**
     * Sized to the enum's value count; an entry for any value not assigned below stays 0.
     */
    public static final int[] $SwitchMap$com$kaspersky$whocalls$feature$huawei$data$MobileServiceType = new int[MobileServiceType.values().length];

    static {
        $SwitchMap$com$kaspersky$whocalls$feature$huawei$data$MobileServiceType[MobileServiceType.NOT_SET.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$feature$huawei$data$MobileServiceType[MobileServiceType.NOTHING_AVAILABLE.ordinal()] = 2;
        $SwitchMap$com$kaspersky$whocalls$feature$huawei$data$MobileServiceType[MobileServiceType.GOOGLE.ordinal()] = 3;
        $SwitchMap$com$kaspersky$whocalls$feature$huawei$data$MobileServiceType[MobileServiceType.HUAWEI.ordinal()] = 4;
    }
}
