package com.dorrarex.whocalls;

public enum CloudInfoStatus {
    NotLoaded,
    LoadedFromCloud,
    LoadedFromOfflineDb,
    NoData,
    Error;

    /**
     * Data came from the cloud or from the offline database.
     */
    public boolean isLoaded() {
        return this == LoadedFromCloud || this == LoadedFromOfflineDb;
    }
}
