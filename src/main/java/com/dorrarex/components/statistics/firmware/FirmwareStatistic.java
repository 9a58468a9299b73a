/*
 * Holds device firmware details as raw byte arrays plus several single-byte flags. The setters
 * turn a nullable Boolean into a tri-state byte and a license type into its byte id, so a field
 * that was never reported stays 0.
 */
package com.dorrarex.components.statistics.firmware;

import com.dorrarex.components.utils.annotations.NotObfuscated;

@NotObfuscated
public class FirmwareStatistic {
    public byte[] mDisplay;
    public byte[] mCodename;
    public byte[] mFingerprint;
    public byte[] mIncremental;
    public byte[] mId;
    public byte[] mType;
    public byte[] mModel;
    public byte[] mManufacturer;
    public byte[] mProduct;
    public byte[] mRelease;
    public byte[] mDeviceName;
    public boolean mIsRooted;
    public byte mLicense;
    public byte mVerifyapps;
    public byte mVerifyappsNew;
    public byte mThirdSources;
    public byte mVerifyappsAdb;

    public FirmwareStatistic() {
    }

    /**
     * Maps null to 0, true to 1 and false to -1, so "not reported" stays distinct from an explicit
     * false.
     */
    private static byte toTriState(Boolean bool) {
        if (bool == null) {
            return 0;
        }
        return bool.booleanValue() ? (byte) 1 : (byte) -1;
    }

    public void setLicense(LicenseType licenseType) {
        // A null license is stored as Unknown, whose id is 0.
        if (licenseType == null) {
            licenseType = LicenseType.Unknown;
        }
        this.mLicense = licenseType.getId();
    }

    public void setThirdSources(Boolean bool) {
        this.mThirdSources = toTriState(bool);
    }

    public void setVerifyapps(Boolean bool) {
        this.mVerifyapps = toTriState(bool);
    }

    public void setVerifyappsAdb(Boolean bool) {
        this.mVerifyappsAdb = toTriState(bool);
    }

    public void setVerifyappsNew(Boolean bool) {
        this.mVerifyappsNew = toTriState(bool);
    }
}
