/*
 * Single query deciding whether the app can block calls.
 */
package com.dorrarex.whocalls.feature.callblockavailability.domain;

public interface CallBlockAvailabilityInteractor {
    boolean isCallBlockAvailable();
}
