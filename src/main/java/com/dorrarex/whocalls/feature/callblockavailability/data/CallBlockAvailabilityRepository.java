package com.dorrarex.whocalls.feature.callblockavailability.data;

/**
 * A repository for storing data about call block availability.
 */
public interface CallBlockAvailabilityRepository {
    /**
     * @return is call blocking available
     */
    boolean isCallBlockAvailable();

    /**
     * Stores whether call blocking is available
     * @param available is call blocking available
     */
    void setCallBlockAvailable(boolean available);

    /**
     * @return is it known if call blocking is available
     */
    boolean isCallBlockAvailabilityChecked();
}
