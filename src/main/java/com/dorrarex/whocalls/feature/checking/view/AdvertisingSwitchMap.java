/*
 * Maps four Advertising constants to the case numbers 1 to 4 by their ordinals, so a switch over
 * Advertising can look up its case in this array. Any constant not set below stays 0.
 */
package com.dorrarex.whocalls.feature.checking.view;

import com.dorrarex.whocalls.feature.ads.Advertising;

public final class AdvertisingSwitchMap {
    /**
     * Sized to the whole enum so that every ordinal is a valid index, including constants that get
     * no case number.
     */
    public static final int[] $SwitchMap$com$kaspersky$whocalls$feature$ads$Advertising = new int[Advertising.values().length];

    static {
        $SwitchMap$com$kaspersky$whocalls$feature$ads$Advertising[Advertising.PREMIUM.ordinal()] = 1;
        $SwitchMap$com$kaspersky$whocalls$feature$ads$Advertising[Advertising.KIS.ordinal()] = 2;
        $SwitchMap$com$kaspersky$whocalls$feature$ads$Advertising[Advertising.KPM.ordinal()] = 3;
        $SwitchMap$com$kaspersky$whocalls$feature$ads$Advertising[Advertising.MTS_MUSIC.ordinal()] = 4;
    }
}
