/*
 * Decoded ticket header holding creation time, format and license versions, several identifiers,
 * hashes of the activation code and body, license state, validity window, activation center and
 * extra data. Only the license id, license state, validity end and version have getters. The
 * no-arg constructor leaves every reference null and both versions at 0, so the @NonNull marks
 * hold only once something fills the fields.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.LicenseState;

import java.util.Date;

public class TicketHeader {
    @NonNull
    private Date mCreatedAt;
    private int mVersion;
    private int mLicenseVersion;
    @NonNull
    private String mTicketId;
    @NonNull
    private String mTicketSequenceId;
    @NonNull
    private String mMachineId;
    @NonNull
    private String mActivationCodeHash;
    @NonNull
    private String mBodyHash;
    @NonNull
    private LicenseState mLicenseState;
    @NonNull
    private String mLicenseId;
    @NonNull
    private Date mValidFrom;
    @NonNull
    private Date mValidTo;
    @NonNull
    private String mActivationCenterId;
    @NonNull
    private String mExtraData;

    public TicketHeader() {
    }

    @NonNull
    public String getLicenseId() {
        return mLicenseId;
    }

    @NonNull
    public LicenseState getLicenseState() {
        return mLicenseState;
    }

    /**
     * Returns the stored Date itself rather than a copy, so a caller mutating it changes this
     * header.
     */
    @NonNull
    public Date getValidTo() {
        return mValidTo;
    }

    public int getVersion() {
        return mVersion;
    }
}
