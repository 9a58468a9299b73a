package com.dorrarex.whocalls;

public enum CloudInfoStatus {
    NotLoaded,
    LoadedFromCloud,
    LoadedFromOfflineDb,
    NoData,
    Error
}
