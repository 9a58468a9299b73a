/*
 * Holds the facts recorded about one call: its date-time value, its duration, and whether the
 * number occurs in the contact list and in the black list, each as a CallListOccurrence. The
 * builder creates it in setCallMetadata, and the fields never change after construction.
 */
package com.dorrarex.whocalls.impl.callfilterstatistic;

import android.support.annotation.NonNull;

import com.dorrarex.whocalls.callfilterstatistics.CallListOccurrence;
import com.dorrarex.whocalls.callfilterstatistics.CallMetadata;

public class CallMetadataImpl implements CallMetadata {
    private final long mDateTime;
    private final int mDuration;
    private final CallListOccurrence mContactListOccurrence;
    private final CallListOccurrence mBlackListOccurrence;

    /**
     * No units or conversions are applied; dateTime and duration are stored exactly as passed.
     */
    public CallMetadataImpl(long dateTime, int duration, @NonNull CallListOccurrence contactListOccurrence, @NonNull CallListOccurrence blackListOccurrence) {
        mDateTime = dateTime;
        mDuration = duration;
        mContactListOccurrence = contactListOccurrence;
        mBlackListOccurrence = blackListOccurrence;
    }

    @Override
    public CallListOccurrence getBlackListOccurrence() {
        return mBlackListOccurrence;
    }

    @Override
    public CallListOccurrence getContactListOccurrence() {
        return mContactListOccurrence;
    }

    @Override
    public long getDateTime() {
        return mDateTime;
    }

    @Override
    public int getDuration() {
        return mDuration;
    }
}
