/*
 * Declares the call-screening operations: start, stop and reset screening, attach a listener,
 * report a call, and decide from a number and direction whether to block it.
 */
package com.dorrarex.whocalls.feature.callscreening.domain;

import com.dorrarex.whocalls.feature.callscreening.data.CallDetailsWrapper;

import unnamed.CallDirection;

public interface CallScreeningInteractor {
    void startScreening();
    void stopScreening();
    void resetScreening();
    void setScreeningListener(CallDetailsWrapper callDetailsWrapper);
    void reportCall(String phoneNumber, CallDirection type);
    boolean shouldBlockCall(String phoneNumber, CallDirection direction);
}
