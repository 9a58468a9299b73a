package com.dorrarex.whocalls.callfilterstatistics;

/**
 * What the offline bases knew of the caller; sent to the cloud by ordinal.
 */
public enum BaseReputationStatus {
    Unknown,
    Known,
    NotRequestedUnknownNumber,
    NoInfoDueError,
    NotRequestedByScenario
}
