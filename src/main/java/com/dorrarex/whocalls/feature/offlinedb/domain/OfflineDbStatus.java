/*
 * States an offline database can report, from undefined and up to date through to failure cases.
 */
package com.dorrarex.whocalls.feature.offlinedb.domain;

public enum OfflineDbStatus {
    Undefined,
    UpToDate,
    OutOfDate,
    CheckingForUpdates,
    DownloadingAndUnzipping,
    UpdateFailed,
    NotEnoughSpace,
}
