/*
 * License kinds, each with a fixed numeric id kept as a byte, which FirmwareStatistic.setLicense
 * writes into its license field.
 */
package com.dorrarex.components.statistics.firmware;

public enum LicenseType {
    Unknown(0),
    Commercial(1),
    Beta(2),
    Trial(3),
    Test(4),
    OEM(5),
    Subscription(6),
    SubscriptionLimit(7),
    Free(8);

    private final byte licenseId;

    LicenseType(int i) {
        this.licenseId = (byte) i;
    }

    public byte getId() {
        return this.licenseId;
    }
}
