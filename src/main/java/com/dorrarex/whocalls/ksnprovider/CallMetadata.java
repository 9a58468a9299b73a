package com.dorrarex.whocalls.ksnprovider;

import com.dorrarex.components.utils.annotations.NotObfuscated;

/**
 * Held in ClientsCallFilterStatistic.mCallMetadata. Plain mutable fields, not validated.
 */
@NotObfuscated
public class CallMetadata {
    public int mDuration;
    public long mDateTime;
    public int mContactListOccurrence;
    public int mBlackListOccurrence;
}
