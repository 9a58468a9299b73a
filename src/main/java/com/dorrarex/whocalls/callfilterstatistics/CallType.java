package com.dorrarex.whocalls.callfilterstatistics;

/**
 * Kind of the call a statistic is sent for; sent to the cloud by ordinal.
 */
public enum CallType {
    Unknown,
    AcceptedIncomingCall,
    RejectedIncomingCall,
    MissedIncomingCall,
    OutgoingCall
}
