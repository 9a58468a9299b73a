/*
 * Decoded ticket body holding the license usage start, an optional expiration time, the functional
 * mode after expiration and an optional list of epochs. Only the epochs can be read, and getEpochs
 * may return null. The no-arg constructor leaves every field null despite the @NonNull marks.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.Epoch;
import com.dorrarex.whocalls.feature.license.data.models.ticket.parts.FunctionalMode;

import java.util.Date;
import java.util.List;

public class TicketBody {
    @NonNull
    private Date mLicenseUsageStartTime;
    @Nullable
    private Date mLicenseExpirationTime;
    @NonNull
    private FunctionalMode mFunctionalModeAfterLicenseExpiration;
    @Nullable
    private List<Epoch> mEpochs;

    public TicketBody() {
    }

    @Nullable
    public List<Epoch> getEpochs() {
        return mEpochs;
    }
}
