package com.dorrarex.whocalls;

/**
 * Receives the call states that CallStateTracker works out from telephony and the call log.
 */
public interface CallStateListener {
    void onRinging(boolean handsetIsUp, String phoneNumber, int slotId);

    void onOffhook(String phoneNumber, int slotId);

    void onIdle(boolean handsetIsUp, boolean hasActiveCalls, int slotId);

    void onOutgoingCall(boolean handsetIsUp, String phoneNumber);

    void onCallsCompleted(CallLogItem[] items);
}
