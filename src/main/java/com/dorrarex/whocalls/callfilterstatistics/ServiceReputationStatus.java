package com.dorrarex.whocalls.callfilterstatistics;

/**
 * What the cloud service knew of the caller; sent to the cloud by ordinal.
 */
public enum ServiceReputationStatus {
    Unknown,
    Known,
    NoInfoDueError,
    NotRequested,
    NotRequestedDataFromOfflineDb,
    NotRequestedDataTransferForbidden
}
