package com.dorrarex.whocalls.callfilterstatistics;

/**
 * Whether the caller is in a list (contacts or black list); sent to the cloud by ordinal.
 */
public enum CallListOccurrence {
    Unknown,
    NotInList,
    InList
}
