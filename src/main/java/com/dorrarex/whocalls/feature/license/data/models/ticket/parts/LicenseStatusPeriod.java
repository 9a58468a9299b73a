/*
 * Immutable pair of a licensing status and the time its period ends. The end time may be null.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

public class LicenseStatusPeriod {
    @NonNull
    private final LicensingStatus mLicensingStatus;
    @Nullable
    private final Date mPeriodEndDateTime;

    /**
     * Stores both arguments without copying. The Date is therefore shared with the caller, and
     * later changes to it show through getPeriodEndDateTime.
     */
    public LicenseStatusPeriod(@NonNull LicensingStatus licensingStatus, @Nullable Date periodEndDateTime) {
        mLicensingStatus = licensingStatus;
        mPeriodEndDateTime = periodEndDateTime;
    }

    @NonNull
    public LicensingStatus getLicensingStatus() {
        return mLicensingStatus;
    }

    @Nullable
    public Date getPeriodEndDateTime() {
        return mPeriodEndDateTime;
    }
}
