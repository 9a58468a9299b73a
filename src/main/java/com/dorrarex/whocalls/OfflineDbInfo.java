package com.dorrarex.whocalls;

/**
 * What the offline database knows about a number.
 */
public interface OfflineDbInfo {
    boolean isLoaded();

    boolean isGlobalSpammer();
}
