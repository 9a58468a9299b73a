/*
 * Subscription status: state and reason enums, a grace term, an optional end date with its
 * end-date kind, and an optional provider URL. Getters expose the state, its reason and the URL,
 * and the URL getter can return null.
 */
package com.dorrarex.whocalls.feature.license.data.models.ticket.parts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

public class SubscriptionInfo {
    @NonNull
    private State mState;
    @NonNull
    private StateReason mStateReason;
    @NonNull
    private Integer mGraceTerm;
    @Nullable
    private Date mEndDate;
    @NonNull
    private EndDateType mEndDateType;
    @Nullable
    private String mProviderUrl;

    @NonNull
    public State getState() {
        return mState;
    }

    @NonNull
    public StateReason getStateReason() {
        return mStateReason;
    }

    @Nullable
    public String getProviderUrl() {
        return mProviderUrl;
    }
}
