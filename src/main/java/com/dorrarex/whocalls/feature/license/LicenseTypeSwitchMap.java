/*
 * Maps each LicenseType, by its ordinal, to a branch number: Commercial 1, Subscription 2,
 * SubscriptionLimit 3. Any other constant maps to 0, the array's default value.
 */
package com.dorrarex.whocalls.feature.license;

import unnamed.LicenseType;

public final class LicenseTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$LicenseType = new int[LicenseType.values().length];

    static {
        $SwitchMap$unnamed$LicenseType[LicenseType.Commercial.ordinal()] = 1;
        $SwitchMap$unnamed$LicenseType[LicenseType.Subscription.ordinal()] = 2;
        $SwitchMap$unnamed$LicenseType[LicenseType.SubscriptionLimit.ordinal()] = 3;
    }
}
