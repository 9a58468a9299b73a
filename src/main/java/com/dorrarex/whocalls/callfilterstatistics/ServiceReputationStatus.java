package com.dorrarex.whocalls.callfilterstatistics;

/**
 * What the cloud service knew of the caller; sent to the cloud by ordinal, in the order of the
 * public InfoStatus2 that the request builder takes.
 */
public enum ServiceReputationStatus {
    Unknown,
    Known,
    NotRequested,
    NoInfoDueError,
    NotRequestedDataTransferForbidden,
    NotRequestedDataFromOfflineDb
}
