package com.dorrarex.whocalls;

/**
 * Why the cloud is asked about a number; its ordinal is sent to the cloud as the query case.
 */
public enum CloudInfoRequestCase {
    Unknown,
    IncomingCall,
    OutgoingCall,
    CallLogCheck,
    PhoneNumberCheck,
    CacheUpdate
}
