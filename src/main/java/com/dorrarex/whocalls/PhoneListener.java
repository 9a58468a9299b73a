package com.dorrarex.whocalls;

import android.support.annotation.NonNull;

import com.dorrarex.components.utils.annotations.PublicAPI;

/**
 * Interface for receiving phone state change notifications.
 */
@PublicAPI
public interface PhoneListener {

    /**
     * Called when phone state is changed to offhook.
     *
     * @param number      The incoming phone number.
     * @param simSlotId   The index of SIM card.
     */
    void onOffhook(@NonNull String number, int simSlotId);

    /**
     * Called when phone state is changed to ringing.
     *
     * @param isReliable  {@code false} if situation is unreliable with race condition
     *                    such as call was already rejected but state is not changed to idle yet.
     * @param number      The incoming phone number.
     * @param simSlotId   The index of SIM card.
     */
    void onRinging(boolean isReliable, @NonNull String number, int simSlotId);

    /**
     * Called when phone is idle.
     *
     * @param completelyIdle true if phone is completely idle.
     * @param missed true if phone is idle from a missed call.
     * @param simSlotId   The index of SIM card.
     */
    void onIdle(boolean completelyIdle, boolean missed, int simSlotId);

    /**
     * Called when incoming calls are finished.
     * @param record The items of call log
     */
    void onCallsCompleted(@NonNull CallLogItem[] record);
}
