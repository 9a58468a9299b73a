package com.dorrarex.whocalls.callfilterstatistics;

/**
 * Reliability of the caller tags; the cloud sends it as an index into values().
 */
public enum CallerTagStatus {
    Unknown,
    Unconfirmed,
    Confirmed
}
