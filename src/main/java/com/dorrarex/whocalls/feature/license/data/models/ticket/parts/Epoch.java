/*
 * Groups the license parameters, the functional mode after the ticket expires, a list of
 * licensing-status periods and an optional expiry time for the valid status. Getters expose three
 * of these; the functional-mode field has no getter here.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;
import java.util.List;

public class Epoch {

    @NonNull
    private LicenseParameters mLicenseParameters;

    @NonNull
    private FunctionalMode mFunctionalModeAfterTicketExpiration;

    @NonNull
    private List<LicenseStatusPeriod> mLicensingStatusPeriods;

    @Nullable
    private Date mValidStatusExpirationTime;

    @NonNull
    public LicenseParameters getLicenseParameters() {
        return mLicenseParameters;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * object.
     */
    @NonNull
    public List<LicenseStatusPeriod> getLicenseStatusPeriods() {
        return mLicensingStatusPeriods;
    }

    @Nullable
    public Date getValidStatusExpirationTime() {
        return mValidStatusExpirationTime;
    }
}
